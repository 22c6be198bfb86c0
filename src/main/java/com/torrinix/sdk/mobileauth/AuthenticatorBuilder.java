package com.torrinix.sdk.mobileauth;

import android.content.Context;

import com.torrinix.sdk.core.LogLevel;
import com.torrinix.sdk.core.LogWriter;
import com.torrinix.sdk.core.LoggerFactory;
import com.torrinix.sdk.mobileauth.internal.AuthExecutor;
import com.torrinix.sdk.mobileauth.internal.DefaultDescriptorStep;
import com.torrinix.sdk.mobileauth.internal.DefaultHttpClientProvider;
import com.torrinix.sdk.mobileauth.internal.DefaultInitStep;
import com.torrinix.sdk.mobileauth.internal.TimingOutAuthenticator;
import com.torrinix.sdk.mobileauth.internal.WarmUpNetworkStrategy;
import com.torrinix.sdk.mobileauth.internal.auth.DefaultAuthenticationStep;
import com.torrinix.sdk.mobileauth.internal.http.ConnectivityValidator;
import com.torrinix.sdk.mobileauth.internal.http.DefaultConnectivityValidator;
import com.torrinix.sdk.mobileauth.internal.network.NetworkType;
import com.torrinix.sdk.mobileauth.internal.network.NetworkUtils;
import com.torrinix.sdk.mobileauth.process.AuthenticationStep;
import com.torrinix.sdk.mobileauth.process.DeviceDescriptorStep;
import com.torrinix.sdk.mobileauth.process.FinishStep;
import com.torrinix.sdk.mobileauth.process.StartStep;
import com.torrinix.sdk.mobileauth.rest.FinishStepBasicRestApi;
import com.torrinix.sdk.mobileauth.rest.StartStepBasicRestApi;

import org.json.JSONObject;

/**
 * An advanced Builder for creating the <tt>Authenticator</tt> instance. Stands to provide an easier way
 * to set the custom behaviors.
 * You can call methods on the {@link AuthenticatorBuilder} object to customize an {@link Authenticator}.
 *
 * @param <T> the type of input that will be passed to the {@link FinishStep}
 */
public class AuthenticatorBuilder<T> {

    private final AuthConfig config;
    private final Context context;
    private String connectionValidationUrl;
    private StartStep startStep;
    private FinishStep<T> finishStep;
    /**
     * A Boolean, so null means the global log level is left as it is.
     */
    private Boolean debug;
    private LogWriter logWriter;
    private DeviceDescriptorStep deviceDescriptorStep;
    private boolean socketBasedHttpClient = true;
    private String ipDiscoveryUrl;
    /**
     * Passed to TimingOutAuthenticator; the default of 0 is passed through unchanged.
     */
    private int timeoutInMillis = 0;
    private boolean validateConnection = true;

    private boolean reportingClientErrors = true;

    /**
     * Constructor using android context
     */
    protected AuthenticatorBuilder(Context context, AuthConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Initialize a builder with default configuration
     *
     * @param context the application context
     */
    public static AuthenticatorBuilder<Object> builder(Context context) {
        return new AuthenticatorBuilder<Object>(context, AuthConfig.defaults());
    }

    /**
     * Initialize a builder with a predefined shared configuration
     *
     * @param context the application context
     * @param config  predefined configuration
     */
    public static AuthenticatorBuilder<Object> builder(Context context, AuthConfig config) {
        return new AuthenticatorBuilder<Object>(context, config);
    }

    /**
     * Assigns custom {@link StartStep} implementation (/init call).
     *
     * @param startStep the instance of <tt>StartStep</tt>
     */
    public AuthenticatorBuilder<T> withCustomStartStep(StartStep startStep) {
        this.startStep = startStep;
        return this;
    }

    /**
     * Assigns custom {@link FinishStep} implementation (/finish call).
     *
     * @param finishStep the instance of <tt>FinishStep</tt>
     * @param <R>        type of the response from the finish step
     */
    public <R> AuthenticatorBuilder<R> withCustomFinishStep(FinishStep<R> finishStep) {
        // Unchecked cast: the builder is retyped to R, so finishStep must be assigned before
        // anything relies on T.
        this.finishStep = (FinishStep<T>) finishStep;
        return (AuthenticatorBuilder<R>) this;
    }

    /**
     * Configures {@link FinishStep} implementation that parses response as {@link JSONObject}.
     *
     * @param authUsingGetToken The url of <tt>/init</tt> request.
     * @param finishUrl         The url of <tt>/finish</tt> request.
     */
    public AuthenticatorBuilder<JSONObject> withBuiltInRestClient(
            String authUsingGetToken,
            String finishUrl) {

        // Both REST steps are given the network timeout, not the connection timeout.
        return withCustomStartStep(new StartStepBasicRestApi(authUsingGetToken, config.getTimeouts().getNetwork()))
                .withCustomFinishStep(new FinishStepBasicRestApi(finishUrl, config.getTimeouts().getNetwork()));
    }

    /**
     * The maximum time (in Milliseconds) the library will wait before building and returning the Authenticator
     *
     * @param timeoutInMillis maximum wait time before returning the Authenticator
     */
    public AuthenticatorBuilder<T> withTimeout(int timeoutInMillis) {
        this.timeoutInMillis = timeoutInMillis;
        return this;
    }

    /**
     * Changes the global LoggerFactory level at build time, affecting every logger in the process.
     */
    @Deprecated
    public AuthenticatorBuilder<T> withDebug(boolean enabled) {
        this.debug = enabled;
        return this;
    }

    /**
     * Installed globally at build time, replacing the writer for every logger.
     */
    @Deprecated
    public AuthenticatorBuilder<T> withLogWriter(LogWriter logWriter) {
        this.logWriter = logWriter;
        return this;
    }

    /**
     * Assign custom {@link DeviceDescriptorStep} implementation.
     * If not passed, {@link DefaultDescriptorStep} will be used.
     */
    public AuthenticatorBuilder<T> withCustomDeviceDescriptorStep(DeviceDescriptorStep deviceDescriptorStep) {
        this.deviceDescriptorStep = deviceDescriptorStep;
        return this;
    }

    /**
     * Forces use Android-SDK based HttpClient instead of default socket-based HttpClient.
     */
    public AuthenticatorBuilder<T> withAndroidHttpClient() {
        this.socketBasedHttpClient = false;
        return this;
    }

    /**
     * Enables or disables connectivity validation between SDK and server before /init step.
     */
    public AuthenticatorBuilder<T> withConnectionValidation(boolean validateConnection) {
        this.validateConnection = validateConnection;
        return this;
    }

    /**
     * Sets the url used in the connectivity validation between SDK and server before /init step.
     *
     * @param connectionValidationUrl url to use in connection validation step.
     */
    public AuthenticatorBuilder<T> withConnectionValidationUrl(String connectionValidationUrl) {
        this.connectionValidationUrl = connectionValidationUrl;
        return this;
    }

    /**
     * Sets the url used in the default device descriptor step.
     *
     * @param ipDiscoveryUrl url to use in device descriptor step.
     */
    public AuthenticatorBuilder<T> withIpDiscoveryUrl(String ipDiscoveryUrl) {
        this.ipDiscoveryUrl = ipDiscoveryUrl;
        return this;
    }

    /**
     * Enables/Disables internal errors reporting.
     * Enabled by default.
     */
    public AuthenticatorBuilder<T> withReportingClientErrors(boolean reportingClientErrors) {
        this.reportingClientErrors = reportingClientErrors;
        return this;
    }

    /**
     * Create an authenticator bound to the passed context.
     *
     * @return the {@link Authenticator} instance
     */
    public Authenticator<T> build() {
        // Checked before any global logging state is changed, so a failing build leaves logging
        // untouched.
        if (config == null)
            throw new AssertionError("use withConfig");
        if (startStep == null)
            throw new AssertionError("startStep is required");
        if (finishStep == null)
            throw new AssertionError("finishStep is required");

        // true sets TRACE, false resets to INFO.
        if (debug != null) {
            LoggerFactory.setLogLevel(Boolean.TRUE.equals(debug) ? LogLevel.TRACE : LogLevel.INFO);
        }

        if (logWriter != null) {
            LoggerFactory.setLogWriter(logWriter);
        }

        NetworkUtils networkUtils = new NetworkUtils(context);
        // Test mode routes traffic over WIFI; otherwise CELLULAR is required.
        NetworkType networkType = config.isTestMode() ? NetworkType.WIFI : NetworkType.CELLULAR;

        // The validator uses the network timeout; a null validation URL is passed through as is.
        ConnectivityValidator connectivityValidator = validateConnection
                ? new DefaultConnectivityValidator(connectionValidationUrl, config.getTimeouts().getNetwork())
                : ConnectivityValidator.NO_VALIDATION;

        DefaultInitStep initStep = new DefaultInitStep(new DefaultHttpClientProvider(
                socketBasedHttpClient,
                networkUtils,
                networkType,
                config.getTimeouts(),
                connectivityValidator));

        AuthenticationStep authenticationStep = createAuthenticationStep();

        // The default step is created only when none was set; it uses ipDiscoveryUrl, which may be
        // null.
        if (deviceDescriptorStep == null) {
            deviceDescriptorStep = new DefaultDescriptorStep(ipDiscoveryUrl);
        }

        WarmUpNetworkStrategy strategy = new WarmUpNetworkStrategy(config.getKeepNetworkActiveTime());

        AuthExecutor<T> executor =
                new AuthExecutor<T>(strategy, initStep, deviceDescriptorStep, startStep, authenticationStep, finishStep);

        // The resulting authenticator runs the executor under timeoutInMillis.
        return new TimingOutAuthenticator<T>(executor, timeoutInMillis, reportingClientErrors);
    }

    /**
     * Override this method to provide custom {@link AuthenticationStep} implementation.
     */
    protected AuthenticationStep createAuthenticationStep() {
        return new DefaultAuthenticationStep();
    }
}
