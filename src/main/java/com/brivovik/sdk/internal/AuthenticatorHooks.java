/*
 * Wraps a lazily built authenticator whose device-descriptor, start and finish steps are replaced,
 * so one object serves two jobs: finding the device IP and running an authentication against a
 * caller-given URL. authenticate stores the URL in authUrl, which the start step hands to the run,
 * and passes a descriptor whose IP is the skip marker so the descriptor step passes it through.
 * getDeviceIp instead runs without a provided descriptor, so the descriptor step does default
 * detection, caches the IP in ip and then fails the run on purpose. The two AtomicReference fields
 * are the only state shared between these calls and the step callbacks.
 */
package com.brivovik.sdk.internal;

import android.content.Context;

import com.torrinix.sdk.core.AsyncResult;
import com.torrinix.sdk.mobileauth.AuthConfig;
import com.torrinix.sdk.mobileauth.AuthProcessException;
import com.torrinix.sdk.mobileauth.Authenticator;
import com.torrinix.sdk.mobileauth.AuthenticatorBuilder;
import com.torrinix.sdk.mobileauth.StepCode;
import com.torrinix.sdk.mobileauth.internal.DefaultDescriptorStep;
import com.torrinix.sdk.mobileauth.process.AuthenticationContext;
import com.torrinix.sdk.mobileauth.process.DeviceDescriptor;
import com.torrinix.sdk.mobileauth.process.DeviceDescriptorStep;
import com.torrinix.sdk.mobileauth.process.FinishStep;
import com.torrinix.sdk.mobileauth.process.StartStep;

import java.util.concurrent.atomic.AtomicReference;

public class AuthenticatorHooks {
    private final Context context;
    private final AuthConfig authConfig;
    private Authenticator<String> authenticator;
    /**
     * Holds the URL most recently stored by authenticate, read later by the start step during the
     * run.
     */
    private final AtomicReference<String> authUrl = new AtomicReference<>();
    /**
     * Once set, it stays set, and getDeviceIp returns it without running the authenticator again.
     */
    private final AtomicReference<String> ip = new AtomicReference<>();
    private static final String SKIP_IP_DETECTION = "skip_ip_detection";

    public AuthenticatorHooks(Context context, AuthConfig authConfig) {
        this.context = context;
        this.authConfig = authConfig;
    }

    /**
     * Builds the authenticator on the first call and returns the same instance afterwards;
     * synchronized so two concurrent first calls cannot each build one.
     */
    synchronized Authenticator<String> getAuthenticator() {
        if (authenticator == null) {
            authenticator = AuthenticatorBuilder.builder(context, authConfig)

                    .withCustomDeviceDescriptorStep(new DeviceDescriptorStep() {
                        @Override
                        public AsyncResult<DeviceDescriptor> execute(Input input, AuthenticationContext context) {
                            DeviceDescriptor providedDeviceDescriptor = input.getProvidedDeviceDescriptor();
                            // A provided descriptor whose IP is the skip marker, as authenticate
                            // passes, goes through unchanged, so no IP lookup happens during a
                            // real authentication.
                            if (providedDeviceDescriptor != null &&
                                    SKIP_IP_DETECTION.equals(providedDeviceDescriptor.getIp())) {
                                return AsyncResult.completed(providedDeviceDescriptor);
                            }

                            AsyncResult<DeviceDescriptor> result = new DefaultDescriptorStep().execute(input, context);
                            try {
                                // Blocks until default detection finishes, then swaps in a failed
                                // result so the run stops at this step once the IP is recorded; if
                                // get throws, the original result is returned as is and ip stays
                                // unset.
                                DeviceDescriptor descriptor = result.get();
                                ip.set(descriptor.getIp());
                                result = AsyncResult.completedExceptionally(new RuntimeException("ip retrieved, interrupt"));
                            } catch (InterruptedException e) {
                                // Restores the interrupt flag so code further up can still see the
                                // interruption.
                                Thread.currentThread().interrupt();
                            } catch (Exception e) {
                                // ideally should not happen
                            }

                            return result;
                        }

                    })

                    .withCustomStartStep(new StartStep() {
                        @Override
                        public AsyncResult<String> execute(Input input, AuthenticationContext context) {
                            // Hands the run whatever URL authenticate stored last.
                            return AsyncResult.completed(authUrl.get());
                        }

                    })

                    .withCustomFinishStep(new FinishStep<String>() {
                        @Override
                        public AsyncResult<String> execute(Input input, AuthenticationContext context) {
                            // The input's getVfp value becomes the authenticator's String result.
                            return AsyncResult.completed(input.getVfp());
                        }

                    })

                    .build();
        }
        return authenticator;
    }

    public void isAuthenticationPossible() throws AuthProcessException {
        getAuthenticator().isAuthenticationPossible();
    }

    public String authenticate(String url) throws AuthProcessException {
        authUrl.set(url);
        return getAuthenticator().authenticate(DeviceDescriptor.ip(SKIP_IP_DETECTION));
    }

    public String getDeviceIp() throws AuthProcessException {
        if (ip.get() != null) {
            return ip.get();
        }
        try {
            // the descriptor step interrupts the run once the ip is retrieved, so this throws AuthProcessException
            getAuthenticator().authenticate();
        } catch (AuthProcessException e) {
            // The deliberate failure from the descriptor step lands here with ip already set; any
            // other failure leaves ip null and is rethrown.
            if (ip.get() != null){
                return ip.get();
            }
            throw  e;
        }
        // Reached only if the run completes without throwing, meaning the descriptor step did not
        // stop it.
        throw new AuthProcessException(StepCode.DEVICE_DESCRIPTOR, "unexpected auth execution");
    }

}
