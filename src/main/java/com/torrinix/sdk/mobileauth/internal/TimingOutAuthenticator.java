/*
 * Public entry point that runs each AuthExecutor call on a pooled thread and waits at most timeout
 * milliseconds for it. authenticate waits on the steps up to the vfp, then runs finish on the
 * caller's thread with no time limit. When reportClientErrors is set, a failure in the
 * authentication step becomes a client-error vfp that still goes through finish instead of being
 * thrown.
 */
package com.torrinix.sdk.mobileauth.internal;

import com.torrinix.sdk.mobileauth.AuthProcessException;
import com.torrinix.sdk.mobileauth.Authenticator;
import com.torrinix.sdk.mobileauth.ErrorCode;
import com.torrinix.sdk.mobileauth.StepCode;
import com.torrinix.sdk.mobileauth.process.DeviceDescriptor;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TimingOutAuthenticator<R> implements Authenticator<R> {
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final AuthExecutor<R> authExecutor;
    private final int timeout;
    private final boolean reportClientErrors;

    public TimingOutAuthenticator(AuthExecutor<R> authExecutor, int timeout, boolean reportClientErrors) {
        this.authExecutor = authExecutor;
        this.timeout = timeout;
        this.reportClientErrors = reportClientErrors;
    }

    private <T> T submit(ContextCallable<T> callable, AuthExecutorContext ctx) throws AuthProcessException {
        Future<T> f = executor.submit(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return callable.call();
            }
        });

        try {
            // A positive timeout bounds the wait; zero or a negative value waits until the task
            // ends.
            return timeout > 0 ?
                    f.get(timeout, TimeUnit.MILLISECONDS) :
                    f.get();

        } catch (ExecutionException e) {
            Throwable cause = e.getCause();

            // Exceptions already tagged by the executor pass through unchanged; anything else is
            // tagged with the step the context last recorded, which is null if no step began.
            if (cause instanceof AuthProcessException) {
                throw (AuthProcessException) cause;
            } else {
                throw new AuthProcessException(ctx.getCurrentStep(), cause);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AuthProcessException(ctx.getCurrentStep(), e);
        } catch (TimeoutException e) {
            // Marks the context so the still running worker stops at its next step check. The step
            // code is whichever step was active when the wait ran out, for example AUTHENTICATION,
            // which then qualifies for the client-error path below.
            ctx.setTimedOut(true);
            throw new AuthProcessException(ctx.getCurrentStep(),
                    new AuthLocalException(ErrorCode.GENERIC_TIMEOUT));
        }
    }

    @Override
    public void isAuthenticationPossible() throws AuthProcessException {
        AuthExecutorContext ctx = new AuthExecutorContext();
        submit(new ContextCallable<R>() {
            @Override
            public R call() throws Exception {
                authExecutor.isAuthenticationPossible(ctx);
                return null;
            }
        }, ctx);
    }

    @Override
    public R authenticate(DeviceDescriptor deviceDescriptor) throws AuthProcessException {
        AuthExecutorContext ctx = new AuthExecutorContext();

        String vfp;
        try {
            vfp = submit(new ContextCallable<String>() {
                @Override
                public String call() throws Exception {
                    return authExecutor.authenticate(ctx, deviceDescriptor);
                }
            }, ctx);
        } catch (AuthProcessException e) {
            // Only failures tagged AUTHENTICATION are reported this way; failures in earlier steps
            // are rethrown.
            if (reportClientErrors && e.getStepCode() == StepCode.AUTHENTICATION) {
                vfp = ClientError.formatVfp(e, ctx);
            } else {
                throw e;
            }
        }

        return authExecutor.finish(ctx, vfp);
    }

    @Override
    public R authenticate() throws AuthProcessException {
        return authenticate(null);
    }

    private interface ContextCallable<T> {
        T call() throws Exception;
    }
}
