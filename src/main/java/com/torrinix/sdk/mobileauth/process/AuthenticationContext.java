package com.torrinix.sdk.mobileauth.process;

/**
 * Per-run state that steps report to: the flow, the requests made and the cid.
 */
public interface AuthenticationContext {
    boolean hasTimedOut();

    void recordFlow(String flowId);

    /**
     * Returns a handle whose finish(code) stores the reply's status.
     */
    RequestStatus recordRequest(String url);

    void recordCid(String cid);

    interface RequestStatus {
        String getUrl();

        int getCode();

        void finish(int code);
    }
}
