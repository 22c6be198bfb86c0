/*
 * Holds per-attempt state that steps record and that the executor and its timing wrapper read: a
 * timeout flag, the current step, a flow id, a cid and one status entry per recorded request.
 * TimingOutAuthenticator creates a fresh instance for each call, so nothing carries across
 * attempts.
 */
package com.torrinix.sdk.mobileauth.internal;

import com.torrinix.sdk.mobileauth.StepCode;
import com.torrinix.sdk.mobileauth.process.AuthenticationContext;

import java.util.LinkedList;
import java.util.List;

public class AuthExecutorContext implements AuthenticationContext {
    private final List<RequestStatusImpl> requests = new LinkedList<>();
    /**
     * Volatile because the waiting caller thread sets timedOut and reads currentStep while a
     * worker thread runs the steps.
     */
    private volatile boolean timedOut;
    private volatile StepCode currentStep;
    private volatile String flowId;
    private String cid;

    @Override
    public boolean hasTimedOut() {
        return timedOut;
    }

    @Override
    public void recordFlow(String flowId) {
        this.flowId = flowId;
    }

    @Override
    public RequestStatus recordRequest(String url) {
        // Entries keep insertion order, and ClientError reports them in that order.
        RequestStatusImpl requestStatus = new RequestStatusImpl(url);
        requests.add(requestStatus);
        return requestStatus;
    }

    public void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }

    public StepCode getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(StepCode currentStep) {
        this.currentStep = currentStep;
    }

    public String getFlowId() {
        return flowId;
    }

    public List<RequestStatusImpl> getRequests() {
        return requests;
    }

    public String getCid() {
        return cid;
    }

    @Override
    public void recordCid(String cid) {
        this.cid = cid;
    }

    public static class RequestStatusImpl implements RequestStatus {

        private final String url;
        /**
         * Stays 0 until finish is called, so a request that never completed is reported with
         * status 0.
         */
        private int code;

        public RequestStatusImpl(String url) {
            this.url = url;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public void finish(int code) {
            this.code = code;
        }
    }
}
