/*
 * Runs a fixed chain of authentication steps against one shared context, passing each step's
 * output into the next. authenticate runs pre-check, device descriptor, start and authentication
 * in that order, gathers their results in one AggregatedStepInput, and returns the vfp string;
 * finish then turns that string into the result R. Every step goes through executeStep, which
 * first refuses to go on once the context has timed out, then blocks on the step's asynchronous
 * result and tags any failure with the step's code. The ReuseNetworkStrategy hears about the
 * pre-check client and about success or failure.
 */
package com.torrinix.sdk.mobileauth.internal;

import com.torrinix.sdk.core.Logger;
import com.torrinix.sdk.core.LoggerFactory;
import com.torrinix.sdk.mobileauth.AuthProcessException;
import com.torrinix.sdk.mobileauth.ErrorCode;
import com.torrinix.sdk.mobileauth.StepCode;
import com.torrinix.sdk.mobileauth.process.AuthenticationStep;
import com.torrinix.sdk.mobileauth.process.DeviceDescriptor;
import com.torrinix.sdk.mobileauth.process.DeviceDescriptorStep;
import com.torrinix.sdk.mobileauth.process.FinishStep;
import com.torrinix.sdk.mobileauth.process.HttpClient;
import com.torrinix.sdk.mobileauth.process.InitStep;
import com.torrinix.sdk.mobileauth.process.StartStep;
import com.torrinix.sdk.mobileauth.process.Step;

import java.util.concurrent.ExecutionException;

public final class AuthExecutor<R> {
    private static final Logger logger = LoggerFactory.getLogger("auth");
    private final ReuseNetworkStrategy reuseNetworkStrategy;
    private final InitStep initStep;
    private final DeviceDescriptorStep deviceDescriptorStep;
    private final StartStep startStep;
    private final AuthenticationStep authenticationStep;
    private final FinishStep<R> finishStep;

    public AuthExecutor(ReuseNetworkStrategy reuseNetworkStrategy,
                        InitStep initStep,
                        DeviceDescriptorStep deviceDescriptorStep,
                        StartStep startStep,
                        AuthenticationStep authenticationStep,
                        FinishStep<R> finishStep) {
        this.reuseNetworkStrategy = reuseNetworkStrategy;
        this.initStep = initStep;
        this.deviceDescriptorStep = deviceDescriptorStep;
        this.startStep = startStep;
        this.authenticationStep = authenticationStep;
        this.finishStep = finishStep;
    }

    /**
     * Called before every step, so a worker thread that outlived its caller's timeout stops at its
     * next step boundary. FINISH is exempt because finish can still run after a timeout in the
     * authentication step, when the caller reports that failure as a client-error vfp.
     */
    private static void updateContext(StepCode stepCode, AuthExecutorContext ctx) throws AuthLocalException {
        if (stepCode != StepCode.FINISH && ctx.hasTimedOut()) {
            throw new AuthLocalException(ErrorCode.GENERIC_TIMEOUT);
        }

        ctx.setCurrentStep(stepCode);
    }

    /**
     * Blocks until the step's result is ready, so steps run strictly one after another. Every
     * failure leaves as an AuthProcessException tagged with stepCode: an ExecutionException is
     * unwrapped to its cause, and the AuthLocalException from a timed-out context is caught by the
     * last clause.
     */
    private static <I, O> O executeStep(StepCode stepCode,
                                        Step<I, O> step,
                                        I input,
                                        AuthExecutorContext ctx) throws AuthProcessException {
        try {
            updateContext(stepCode, ctx);
            logger.i("execute step: " + stepCode);
            return step.execute(input, ctx).get();
        } catch (ExecutionException e) {
            throw new AuthProcessException(stepCode, e.getCause());
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the blocking get cleared, so callers further up can
            // still see the interruption.
            Thread.currentThread().interrupt();
            throw new AuthProcessException(stepCode, e);
        } catch (Exception e) {
            throw new AuthProcessException(stepCode, e);
        }
    }

    public void isAuthenticationPossible(AuthExecutorContext ctx) throws AuthProcessException {
        // The input carries no cached client and no descriptor, so this always runs a full
        // pre-check.
        HttpClient httpClient = executeStep(StepCode.PRE_CHECK, initStep, new AggregatedStepInput(null, null), ctx);
        reuseNetworkStrategy.afterAuthenticationPossible(httpClient);
    }

    public String authenticate(AuthExecutorContext ctx, DeviceDescriptor providedDeviceDescriptor) throws AuthProcessException {
        // The strategy's client may be null, and so may the descriptor when the no-argument
        // authenticate of TimingOutAuthenticator is used.
        AggregatedStepInput input = new AggregatedStepInput(reuseNetworkStrategy.getHttpClient(),
                providedDeviceDescriptor);

        Logger log = AuthExecutor.logger;
        log.i("authentication started (SDK v2.8.2)");

        // step: pre-check

        HttpClient httpClient = executeStep(StepCode.PRE_CHECK, initStep, input, ctx);
        // The pre-check sits outside the try below, so a failure there reaches the caller without
        // onAuthenticationFailure being called.
        reuseNetworkStrategy.afterPreCheckStep(httpClient);
        // Must be stored before the later steps run: getCellularHttpClient throws
        // IllegalStateException while it is still null.
        input.setCellularHttpClient(httpClient);

        log.i("connection obtained");

        try {

            // step: device descriptor

            DeviceDescriptor descriptor = executeStep(StepCode.DEVICE_DESCRIPTOR, deviceDescriptorStep, input, ctx);
            // Each result is stored right after its step; a step reading a value before it is
            // stored gets IllegalStateException instead of null.
            input.setDeviceDescriptor(descriptor);

            log.i("device descriptor=" + descriptor);

            // step: start

            String authUrl = executeStep(StepCode.START, startStep, input, ctx);
            input.setAuthUrl(authUrl);

            log.i("auth url=" + authUrl);

            // step: authentication

            String vfp = executeStep(StepCode.AUTHENTICATION, authenticationStep, input, ctx);
            log.i("vfp=" + vfp);

            return vfp;
        } catch (AuthProcessException e) {
            // Reports any failure in the later steps to the strategy, then rethrows the same
            // exception unchanged.
            reuseNetworkStrategy.onAuthenticationFailure(e);
            throw e;
        }
    }

    public R finish(AuthExecutorContext ctx, String vfp) throws AuthProcessException {
        try {
            // A separate Input carries the vfp, because the shared input from authenticate is not
            // available here; the vfp may be a real one or a string built by ClientError.
            R info = executeStep(StepCode.FINISH, finishStep, new FinishStep.Input() {
                @Override
                public String getVfp() {
                    return vfp;
                }
            }, ctx);
            logger.i("authentication completed");
            reuseNetworkStrategy.onAuthenticationSuccess();
            return info;
        } catch (AuthProcessException e) {
            reuseNetworkStrategy.onAuthenticationFailure(e);
            throw e;
        }
    }

    /**
     * One mutable object implements every step's Input interface, so each step sees what earlier
     * steps stored. The two constructor values are fixed; the rest are set as steps complete, and
     * the getters for required values throw rather than return null.
     */
    private static class AggregatedStepInput implements InitStep.Input,
            DeviceDescriptorStep.Input,
            StartStep.Input,
            AuthenticationStep.Input,
            FinishStep.Input {

        private final HttpClient cachedHttpClient;
        private final DeviceDescriptor predefinedDeviceDescriptor;
        private String authUrl;
        private String vfp;
        private HttpClient cellularHttpClient;
        private DeviceDescriptor deviceDescriptor;

        private AggregatedStepInput(HttpClient cachedHttpClient, DeviceDescriptor predefinedDeviceDescriptor) {
            this.cachedHttpClient = cachedHttpClient;
            this.predefinedDeviceDescriptor = predefinedDeviceDescriptor;
        }

        @Override
        public HttpClient getCachedHttpClient() {
            return cachedHttpClient;
        }

        @Override
        public String getAuthUrl() {
            if (authUrl == null) {
                throw new IllegalStateException("authUrl not set");
            }

            return authUrl;
        }

        @Override
        public HttpClient getCellularHttpClient() {
            if (cellularHttpClient == null) {
                throw new IllegalStateException("cellularHttpClient not set");
            }

            return cellularHttpClient;
        }

        @Override
        public DeviceDescriptor getProvidedDeviceDescriptor() {
            return predefinedDeviceDescriptor;
        }

        @Override
        public String getVfp() {
            if (vfp == null) {
                throw new IllegalStateException("vfp not set");
            }

            return vfp;
        }

        @Override
        public DeviceDescriptor getDeviceDescriptor() {
            if (deviceDescriptor == null) {
                throw new IllegalStateException("deviceDescriptor not set");
            }

            return deviceDescriptor;
        }

        public void setAuthUrl(String authUrl) {
            this.authUrl = authUrl;
        }

        public void setVfp(String vfp) {
            this.vfp = vfp;
        }

        public void setDeviceDescriptor(DeviceDescriptor deviceDescriptor) {
            this.deviceDescriptor = deviceDescriptor;
        }

        public void setCellularHttpClient(HttpClient cellularHttpClient) {
            this.cellularHttpClient = cellularHttpClient;
        }
    }
}
