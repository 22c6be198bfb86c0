package io.qualedor.models.kyc

import android.app.Application
import android.content.Context

import com.google.gson.Gson
import com.torrinix.sdk.mobileauth.AuthConfig
import com.torrinix.sdk.mobileauth.AuthProcessException
import com.torrinix.sdk.mobileauth.Authenticator
import com.torrinix.sdk.mobileauth.AuthenticatorBuilder
import com.torrinix.sdk.mobileauth.ErrorCode

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.R
import io.qualedor.common.BaseViewModel
import io.qualedor.di.NetworkModule
import io.qualedor.models.AccountViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.ServerRepository
import io.qualedor.repo.data.MessageResponse
import io.qualedor.repo.data.kyc.CheckEligibilityResponse
import io.qualedor.repo.data.kyc.IdentityDO
import io.qualedor.repo.data.kyc.IdentityResponse
import io.qualedor.repo.data.kyc.PhoneVerifyStatusResponse
import io.qualedor.repo.data.kyc.RedirectUrlDO
import io.qualedor.repo.data.kyc.RedirectUrlResponse
import io.qualedor.repo.data.kyc.ResendLinkResponse
import io.qualedor.repo.data.kyc.SendSMSLinkDO
import io.qualedor.repo.data.kyc.SendSMSLinkResponse
import io.qualedor.repo.data.kyc.identityVerifyDO
import io.qualedor.repo.data.kyc.identityVerifyResponse

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.json.JSONObject

import retrofit2.HttpException

/**
 * Wraps the KYC server requests and the mobile authentication SDK for the UI. Each server request
 * follows the same retry-once flow and reports on the main thread. The SDK calls run on a private
 * background executor and use the authenticator that init() stores in the companion object, so
 * init() must come before checkIfAuthPossible() or startAuthentication() for them to reach the
 * SDK.
 */
class KYCViewModel(private val application: Application, internal val serverRepository: ServerRepository) : BaseViewModel() {

    private val TAG = "KYCViewModel"
    private val CONFIGURATION_NAME = "staging2"
    /**
     * Both URLs are fixed when the instance is built and handed to the custom start and finish
     * steps in init(). The path is joined to NetworkModule.baseUrl with no separator, so that base
     * must end with a slash for the URL to be well formed.
     */
    private val START_URL = NetworkModule.baseUrl + "api/v1/auth/auth-by-redirect"
    private val FINISH_URL = NetworkModule.baseUrl + "api/v1/auth/auth-by-redirect-finish"

    /**
     * A single worker thread runs the SDK tasks one at a time, in the order they are submitted. A
     * possibility check queued before startAuthentication() therefore completes before
     * authenticate() begins. Each instance gets its own executor, while the authenticator it
     * drives is shared through the companion object.
     */
    private val executor: ExecutorService =
        Executors.newSingleThreadExecutor()

    /**
     * These fields belong to the class, not to an instance, so every KYCViewModel and any outside
     * caller sees and changes the same values for the life of the process.
     */
    companion object {
        // Assigned by init() before the authenticator is built. If building the authenticator then
        // throws, this holds the new config while authenticator keeps its earlier value.
        private var kycAuthConfig: AuthConfig? = null
        // Null until init() succeeds. checkIfAuthPossible() and startAuthentication() reach it
        // through a safe call, so with null they skip the SDK call instead of failing.
        private var authenticator: Authenticator<JSONObject>? = null
        var registrationFinished = false
        var kycAvailable = false
        var tokenId: String? = null
        // Fallback text used by error() and by startAuthentication() when a failure carries no
        // usable message. It is a var, so a change made anywhere affects all later messages.
        var apiErrorMessage = "An error occurred."
    }

    // Refreshes the access token, stores it and passes it on; passes an empty string on failure.
    fun createRefreshToken(token: (String) -> Unit) {

        // Reads the tokens from AccountViewModel's shared fields at call time, so each refresh
        // starts from whatever token was last stored there.
        val accessToken = AccountViewModel.token
        val refreshToken = AccountViewModel.refreshToken

        // The request is made on the io scheduler and both outcomes come back on the main thread,
        // so the preference write and the token callback run there.
        serverRepository.refresh("$accessToken", "$refreshToken")
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    AppPreferences.getInstance(application).putAuthToken(response.access_token)
                    // The new token is saved to preferences before the callback runs, so code that
                    // reads AppPreferences inside the callback already sees it. The request
                    // methods below use this value for their single retry.
                    token(response.access_token.toString())

                },
                { err -> token("") }
            )


    }

    /**
     * Maps a failure to a user-facing message. A 502, an HTTP error body with no parsable
     * message and any non-HTTP throwable all give apiErrorMessage.
     */
    fun error(e: Throwable): String {

        when (e) {
            is HttpException -> {

                if (e.code() == 502) {
                    return apiErrorMessage

                } else {
                    // This is null when the exception has no response or no error body. Reading it
                    // with string() consumes the OkHttp body, so it can be read only once per
                    // exception.
                    val errorBody = e.response()?.errorBody()?.string()
                    val gson = Gson()
                    val res = try {
                        gson.fromJson(errorBody, MessageResponse::class.java)
                    } catch (parseError: Exception) {
                        null
                    }
                    // An empty or non-JSON body yields null here, either directly or through the
                    // caught parse failure, and reaches the generic message.
                    if (res != null) {

                        // Example: an error body of {"message":"Code expired"} parses to a
                        // MessageResponse and returns "Code expired".
                        return res.message.toString()
                    } else {
                        return apiErrorMessage

                    }

                }

            }

        }

        // Reached for every throwable that is not an HttpException, such as an IOException from a
        // failed connection, because the when above has no other branch.
        return apiErrorMessage
    }


    /**
     * Builds the shared authenticator with custom start and finish steps and a 30000 ms (30 s)
     * timeout; the system property qualedor.kyc.testMode=true turns on the SDK's test mode.
     * Reports "Success" through onResult only when every builder call succeeds; otherwise it
     * passes the exception message, which may be null.
     */
    fun init(
        mainContext: Context,
        onResult: (message: String, isSuccess: Boolean) -> Unit
    ) {
        try {
            // The config is rebuilt on every call, so calling init() again replaces both shared
            // objects for all instances.
            kycAuthConfig = AuthConfig.builder()
                .testMode(java.lang.Boolean.getBoolean("qualedor.kyc.testMode"))
                .build()
            // The custom steps get mainContext and the fixed start and finish URLs. The
            // authenticator is also given the IP discovery endpoint under the same base URL.
            authenticator = AuthenticatorBuilder.builder(
                mainContext, kycAuthConfig
            )
                .withCustomStartStep(
                    CustomStartStep(
                        mainContext,
                        START_URL
                    )
                )
                .withCustomFinishStep(
                    CustomFinishStep(
                        mainContext,
                        FINISH_URL
                    )
                )
                .withIpDiscoveryUrl(NetworkModule.baseUrl + "api/v1/get-ip-address")
                .withTimeout(30000)
                .build()

            // Reached only if no builder call threw, so success means the shared authenticator now
            // holds the newly built instance.
            onResult("Success", true)

        } catch (e: Exception) {
            onResult(e.localizedMessage, false)
        }

    }

    /**
     * Sends the SMS link request with the given body, and reuses the same body object unchanged
     * for the retry. One of onSuccess or onError ends each call, on the main thread, once the
     * requests complete.
     */
    fun sendSMSLink(
        token: String, sendSMSLinkDO: SendSMSLinkDO, onSuccess: (response: SendSMSLinkResponse) -> Unit, onError: (message: String) -> Unit
    ) {
        serverRepository.sendSMSLink(token, sendSMSLinkDO)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                { data ->
                    onSuccess(data)
                },
                {

                    // Any failure of the first call, not only an expired token, triggers one token
                    // refresh followed by exactly one retry with the refreshed token; a retry
                    // failure is reported through error(). The same pattern repeats in every
                    // request method below.
                    createRefreshToken { newToken ->
                        serverRepository.sendSMSLink(newToken, sendSMSLinkDO)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { data ->
                                    onSuccess(data)
                                },
                                {err->onError(error(err))
                                }
                            )
                    }
                }
            )

    }

    /**
     * Same flow as sendSMSLink(), but against the repository's registration endpoint, with the
     * same request body and response types. The cause of the first failure is dropped; only a
     * failure of the retry reaches onError, mapped through error().
     */
    fun sendRegistrationSMSLink(
        token: String, sendSMSLinkDO: SendSMSLinkDO, onSuccess: (response: SendSMSLinkResponse) -> Unit,
        onError: (message: String) -> Unit
    ) {
        serverRepository.sendRegistrationSMSLink(token, sendSMSLinkDO)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                { data ->
                    onSuccess(data)
                },
                {

                    createRefreshToken { newToken ->
                        serverRepository.sendRegistrationSMSLink(newToken, sendSMSLinkDO)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { data ->
                                    onSuccess(data)
                                },
                                {err->onError(error(err))
                                }
                            )
                    }
                }
            )

    }

    /**
     * Sends only the token, so the retry differs from the first attempt only in the refreshed
     * token. If the refresh itself fails, the retry is sent with an empty token, and its failure
     * is what the caller sees.
     */
    fun checkEligibility(token: String, onSuccess: (response: CheckEligibilityResponse) -> Unit, onError: (message: String) -> Unit) {
        serverRepository.checkEligibility(token)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                { data ->
                    onSuccess(data)
                },
                {

                    createRefreshToken { newToken ->
                        serverRepository.checkEligibility(newToken)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { data ->
                                    onSuccess(data)
                                },
                                {err->onError(error(err))
                                }
                            )
                    }
                }
            )

    }

    /**
     * Same token-only retry flow as checkEligibility(). onSuccess receives the phone verification
     * status response on the main thread.
     */
    fun phoneVerifyStatus(
        token: String, onSuccess: (response: PhoneVerifyStatusResponse) -> Unit, onError: (message: String) -> Unit
    ) {
        serverRepository.phoneVerifyStatus(token)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                { data ->
                    onSuccess(data)
                },
                {

                    createRefreshToken { newToken ->
                        serverRepository.phoneVerifyStatus(newToken)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { data ->
                                    onSuccess(data)
                                },
                                {err->onError(error(err))
                                }
                            )
                    }
                }
            )

    }

    /**
     * The identityVerifyDO body is passed to both attempts as is; nothing in the request is
     * rebuilt after the refresh.
     */
    fun identityVerify(
        token: String, identityVerifyDO: identityVerifyDO, onSuccess: (response: identityVerifyResponse) -> Unit,
        onError: (message: String) -> Unit
    ) {
        serverRepository.identityVerify(token, identityVerifyDO)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                { data ->
                    onSuccess(data)
                },
                {

                    createRefreshToken { newToken ->
                        serverRepository.identityVerify(newToken, identityVerifyDO)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { data ->
                                    onSuccess(data)
                                },
                                {err->onError(error(err))
                                }
                            )
                    }
                }
            )

    }

    /**
     * Token-only request through the repository's reSendSMSLink. A failure on the first try always
     * costs one extra refresh request before the retry.
     */
    fun resendSMSLink(
        token: String, onSuccess: (response: ResendLinkResponse) -> Unit, onError: (message: String) -> Unit
    ) {
        serverRepository.reSendSMSLink(token)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                { data ->
                    onSuccess(data)
                },
                {

                    createRefreshToken { newToken ->
                        serverRepository.reSendSMSLink(newToken)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { data ->
                                    onSuccess(data)
                                },
                                {err->onError(error(err))
                                }
                            )
                    }
                }
            )

    }

    /**
     * Registration counterpart of resendSMSLink(). It returns the same ResendLinkResponse type
     * through the same refresh-and-retry flow.
     */
    fun reSendRegistrationSMSLink(
        token: String, onSuccess: (response: ResendLinkResponse) -> Unit, onError: (message: String) -> Unit
    ) {
        serverRepository.reSendRegistrationSMSLink(token)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                { data ->
                    onSuccess(data)
                },
                {

                    createRefreshToken { newToken ->
                        serverRepository.reSendRegistrationSMSLink(newToken)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { data ->
                                    onSuccess(data)
                                },
                                {err->onError(error(err))
                                }
                            )
                    }
                }
            )

    }

    /**
     * Sends the IdentityDO body. Unlike identityVerify(), it calls the repository's identity
     * method and returns an IdentityResponse.
     */
    fun identity(
        token: String, identityDO: IdentityDO, onSuccess: (response: IdentityResponse) -> Unit,
        onError: (message: String) -> Unit
    ) {
        serverRepository.identity(token, identityDO)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                { data ->
                    onSuccess(data)
                },
                {

                    createRefreshToken { newToken ->
                        serverRepository.identity(newToken, identityDO)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { data ->
                                    onSuccess(data)
                                },
                                {err->onError(error(err))
                                }
                            )
                    }
                }
            )

    }

    /**
     * Sends redirectUrlDO through the repository's getRedirectUrl and delivers a
     * RedirectUrlResponse. It uses the same single refresh and retry after any first failure.
     */
    fun getRedirectUrl(
        token: String, redirectUrlDO: RedirectUrlDO, onSuccess: (response: RedirectUrlResponse) -> Unit,
        onError: (message: String) -> Unit
    ) {
        serverRepository.getRedirectUrl(token, redirectUrlDO)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                { data ->
                    onSuccess(data)
                },
                {

                    createRefreshToken { newToken ->
                        serverRepository.getRedirectUrl(newToken, redirectUrlDO)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { data ->
                                    onSuccess(data)
                                },
                                {err->onError(error(err))
                                }
                            )
                    }
                }
            )

    }

    /**
     * The check runs on the executor thread; the callback runs on the main thread.
     */
    fun checkIfAuthPossible(
        mainContext: Context,
        onResult: (message: String, isSuccess: Boolean) -> Unit
    ) {

        // submit() returns at once and the returned Future is not kept. Every outcome is caught
        // inside the task, so results arrive only through onResult.
        executor.submit(
            Runnable {
                try {
                    // Success depends only on this call not throwing; its return value is ignored.
                    // With a null authenticator the call is skipped and "Success" is still
                    // reported.
                    authenticator?.isAuthenticationPossible()
                    onMainThread { onResult("Success", true) }
                } catch (e: Throwable) {
                    // SDK failures keep their own code. Any other throwable, including an Error
                    // such as OutOfMemoryError caught by this Throwable catch, maps to
                    // GENERIC_UNKNOWN_REASON. Example: an AuthProcessException with
                    // GENERIC_TIMEOUT yields the text of R.string.GENERIC_TIMEOUT.
                    val errorCode: ErrorCode = if (e is AuthProcessException) {
                        e.errorCode
                    } else {
                        ErrorCode.GENERIC_UNKNOWN_REASON
                    }
                    onMainThread { onResult(getErrorCodes(mainContext, errorCode), false) }
                }
            }
        )

    }

    /**
     * Turns an SDK error code into localized text, taken from the string resource named the same
     * as the constant.
     */
    private fun getErrorCodes(
        mainContext: Context,
        errorCode: ErrorCode
    ): String {

        // The when has no else branch, so it compiles only while each ErrorCode constant has a
        // branch. A constant added to the SDK enum needs a matching branch and string resource
        // here.
        return when (errorCode) {
            ErrorCode.GENERIC_UNKNOWN_REASON -> mainContext.getString(R.string.GENERIC_UNKNOWN_REASON)
            ErrorCode.GENERIC_TIMEOUT -> mainContext.getString(R.string.GENERIC_TIMEOUT)
            ErrorCode.GENERIC_INVALID_STATE -> mainContext.getString(R.string.GENERIC_INVALID_STATE)
            ErrorCode.GENERIC_COMMUNICATION_ERROR -> mainContext.getString(R.string.GENERIC_COMMUNICATION_ERROR)
            ErrorCode.PRE_CHECK_AIRPLANE_MODE_ENABLED -> mainContext.getString(R.string.PRE_CHECK_AIRPLANE_MODE_ENABLED)
            ErrorCode.PRE_CHECK_NO_CELLULAR_RADIO -> mainContext.getString(R.string.PRE_CHECK_NO_CELLULAR_RADIO)
            ErrorCode.PRE_CHECK_NO_CELLULAR_CONNECTION -> mainContext.getString(R.string.PRE_CHECK_NO_CELLULAR_CONNECTION)
            ErrorCode.PRE_CHECK_WIFI_CALLING_ENABLED -> mainContext.getString(R.string.PRE_CHECK_WIFI_CALLING_ENABLED)
            ErrorCode.PRE_CHECK_WIFI_CANNOT_BE_OVERRIDDEN -> mainContext.getString(R.string.PRE_CHECK_WIFI_CANNOT_BE_OVERRIDDEN)
            ErrorCode.AUTH_MALFORMED_INPUT_DATA -> mainContext.getString(R.string.AUTH_MALFORMED_INPUT_DATA)
            ErrorCode.AUTH_BAD_CREDENTIALS -> mainContext.getString(R.string.AUTH_BAD_CREDENTIALS)
            ErrorCode.AUTH_VFP_KEY_EXPIRED -> mainContext.getString(R.string.AUTH_VFP_KEY_EXPIRED)
            ErrorCode.AUTH_INVALID_RESPONSE -> mainContext.getString(R.string.AUTH_INVALID_RESPONSE)


        }
    }


    /**
     * Runs the blocking authenticate() call off the main thread; both callbacks run on the main
     * thread. If init() has not run, onFinish receives null rather than an error. Only
     * Exception is caught here, unlike the Throwable catch in checkIfAuthPossible.
     */
    fun startAuthentication(
        onFinish: (data: JSONObject?) -> Unit,
        onError: (message: String) -> Unit
    ) {

        // The task waits behind any task already on the executor, such as a pending
        // checkIfAuthPossible(), so authentication never overlaps another SDK task from this
        // instance.
        executor.submit(
            Runnable {
                try {
                    // While this call blocks the worker thread, any later task submitted to the
                    // same executor waits behind it until the SDK returns or throws.
                    val data = authenticator?.authenticate()
                    onMainThread { onFinish(data) }
                } catch (e: Exception) {
                    // localizedMessage can be null; the generic message is passed instead.
                    onMainThread { onError(e.localizedMessage ?: apiErrorMessage) }
                }
            }
        )

    }

    /**
     * Posts the action to the main looper instead of running it inline, so the callback runs later
     * even when called from the main thread. Each result of the two executor tasks reaches the
     * caller through here.
     */
    private fun onMainThread(action: () -> Unit) {
        AndroidSchedulers.mainThread().scheduleDirect(action)
    }

}
