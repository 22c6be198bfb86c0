/*
 * Drives Firebase-backed sign-in and a set of authenticated account calls against
 * ServerRepository. Most calls post LOADING to _state, run their request on the Rx io scheduler,
 * and deliver the result on the main thread to a caller lambda. When a token call fails, its error
 * handler does not report the failure. Instead it passes createRefreshToken a callback object
 * built from this view model and the original arguments. createRefreshToken reads token and
 * refreshToken from the companion, which signInOptions fills on a successful sign-in, so sign-in
 * has to come first for those values to be real. Two helpers also read the device's local IPv4 and
 * IPv6 addresses straight from its network interfaces.
 */
package io.qualedor.models

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.auth.FirebaseUser
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.common.BaseViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.ServerRepository
import io.qualedor.repo.data.CreateWyreAccountDO
import io.qualedor.repo.data.MessageResponse
import io.qualedor.repo.data.SignInDO
import io.qualedor.repo.data.SignInResponse
import io.qualedor.repo.data.UpdateTaskDO
import io.qualedor.repo.data.UpdateUsernameDO
import io.qualedor.repo.data.VerifyEmailResponse
import io.qualedor.repo.data.generateReferralLinkResponse
import io.qualedor.repo.data.getKycStatusResponse
import io.qualedor.repo.data.getProfileResponse
import io.qualedor.repo.data.getReferralsResponse
import io.qualedor.repo.data.getTasksResponse
import io.qualedor.repo.data.getVerificationLinkUrlResponse
import io.qualedor.repo.data.plaid.getBankAccountsResponse
import io.qualedor.repo.data.sendEmailDO
import io.qualedor.repo.data.userSession
import io.qualedor.repo.data.verifyEmailDO
import io.qualedor.ui.MainActivity
import io.qualedor.ui.account.activity_choose_lightning_address
import io.qualedor.ui.account.activity_create_wallet
import io.qualedor.ui.account.activity_secure_wallet
import io.qualedor.ui.account.activity_verify_email

import java.io.IOException
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface

import retrofit2.HttpException

import timber.log.Timber

class AccountViewModel(
    private val application: Application,
    internal val serverRepository: ServerRepository
): BaseViewModel() {
    /**
     * These fields live for the whole process and are shared by every instance and by other
     * classes. Only the two tokens are also mirrored to AppPreferences, by signInOptions.
     */
    companion object{
        var userDetails: SignInResponse? = null
        /**
         * The property userDetails already produces a JVM getter named getUserDetails. Without
         * this rename the function would clash with that getter's signature on the JVM. From
         * Kotlin both return the same value.
         */
        @JvmName("userDetailsOf")
        fun getUserDetails() = userDetails
        /**
         * Filled from the sign-in response and read by createRefreshToken. If it is still null
         * there, toString sends the text "null" to the server.
         */
        var token: String? = null
        var refreshToken: String? = null
        var referralId: String? = null
        var contestid: String? = null
        /**
         * Fallback text that error() returns whenever no message can be taken from a failure.
         */
        var apiErrorMessage: String = "An error occurred."
    }
    private val TAG = "CreateAccountModel"

    enum class ScreenState { IDLE, LOADING }

    /**
     * The Rx callbacks write this with postValue; outside code sees it only through the read-only
     * state below.
     */
    internal val _state = MutableLiveData<ScreenState>()

    internal val _error = MutableLiveData<String?>()

    val state: LiveData<ScreenState> = _state

    init {
        // setValue makes IDLE visible at once instead of after a posted update.
        _state.value = ScreenState.IDLE
        _error.value = null
    }

    /**
     * Exchanges the stored access and refresh tokens for a new access token. On success the new
     * token is saved to AppPreferences and handed to the callback. On any error the callback gets
     * an empty string, so an empty value is the only sign of failure. Either way the callback runs
     * exactly once per call.
     */
    fun createRefreshToken(token:(String)->Unit){
        // The parameter named token shadows the companion property, which is why this line uses
        // the qualified name.
        val atoken = AccountViewModel.token
        val rtoken = refreshToken
        // subscribeOn runs the request on the io scheduler and observeOn moves both handlers to
        // the main thread. Their order in the chain does not change this.
        serverRepository.refresh(atoken.toString(),rtoken.toString()).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                AppPreferences.getInstance(application).putAuthToken(it.access_token)
                token(it.access_token.toString())
            },{
                token("")
            })
    }

    /**
     * Maps a failure to user-facing text. A 502 gives apiErrorMessage. Any other HTTP error uses
     * the "message" field of the JSON error body, or apiErrorMessage when parsing fails or yields null.
     * Errors that are not HttpException return apiErrorMessage.
     */
    internal fun error(e: Throwable): String {
        var errorMsg = apiErrorMessage
        if(e is HttpException) {
            if(e.code() == 502) {
                errorMsg = apiErrorMessage
            }
            else {
                // string() reads and consumes the response body, so it can be read only once per
                // error.
                val error = e.response()?.errorBody()?.string()
                // Example: a 400 whose body is {"message":"Code expired"} yields "Code expired".
                // An empty body makes Gson return null, which falls back to apiErrorMessage.
                errorMsg = runCatching { Gson().fromJson(error, MessageResponse::class.java) }.getOrNull()?.let { it.message.toString() }
                    ?: apiErrorMessage
            }
        }

        return errorMsg
    }

    /**
     * Posts LOADING and runs signInOptions. If that attempt fails, its error text is dropped and
     * the token is refreshed. signInOptions then runs once more with the caller's onError, so only
     * a failure of that second attempt reaches the caller. The retry starts even when the refresh
     * fails, because the lambda ignores the token it receives.
     */
    fun signIn(
        activity: Activity,
        context: Context,
        autoLogin: Boolean,
        user: FirebaseUser,
        idToken: String,
        onSuccess: (SignInResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        _state.postValue(ScreenState.LOADING)
        signInOptions(activity,context,autoLogin, user, idToken, { onSuccess(it) }, {
            createRefreshToken { signInOptions(activity, context, autoLogin, user, idToken, onSuccess, onError) }
        })
    }

    /**
     * First fetches this device's FCM token, then signs in with the Firebase idToken plus a
     * session record describing the device, then opens the next screen. A user whose email is not
     * verified never reaches the server: the verify-email screen opens and neither callback runs.
     * onSuccess runs only when autoLogin is set and the account is still unverified. Every other
     * successful path navigates instead.
     */
    fun signInOptions(
        activity: Activity,
        context: Context,
        autoLogin: Boolean,
        user: FirebaseUser,
        idToken: String,
        onSuccess: (SignInResponse) -> Unit,
        onError: (String) -> Unit
    ) {

        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // When the FCM token cannot be fetched, the exception text is shown as a toast
                    // and also passed to onError. No sign-in request is sent.
                    Toast.makeText(context, task.exception.toString(), Toast.LENGTH_SHORT).show()
                    onError(task.exception.toString())
                    return@addOnCompleteListener
                }
                // FCM registration token of this device
                val deviceToken = task.result.toString()
                val deviceType = Build.MODEL.toString()
                val deviceOs = "android " + Build.VERSION.RELEASE
                // Example: release "13" on SDK level 33 gives "13.33", while deviceOs becomes
                // "android 13".
                val deviceOsName = Build.VERSION.RELEASE.toString() + "." + Build.VERSION.SDK_INT.toString()
                if(user.isEmailVerified) {
                    serverRepository.signIn(SignInDO(
                        idToken = idToken,
                        userSession = userSession(
                            pushTokenId = deviceToken, appVersion = "3.3",
                            os = deviceOs, model = deviceType, osVersion = deviceOsName
                        )
                    ))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            // The tokens go to the companion for createRefreshToken and to
                            // preferences for later app starts.
                            AccountViewModel.token = it.access_token.toString()
                            AccountViewModel.refreshToken = it.refresh_token.toString()
                            AppPreferences.getInstance(context).putAuthToken(it.access_token.toString())
                            AppPreferences.getInstance(context)
                                .putRefreshAuthToken(it.refresh_token.toString())
                            // Wallet fields are copied into WalletViewModel's shared properties. A
                            // null walletInfo leaves all three null.
                            WalletViewModel.username = it.walletInfo?.username
                            WalletViewModel.lnurl = it.walletInfo?.lnurl
                            WalletViewModel.btcDepositAddress = it.walletInfo?.btcDepositAddress
                            AccountViewModel.userDetails = it
                            // A verified user still without a username, then without a wallet, sets them up first.
                            val home = when {
                                // needsSetup true wins even when a username exists. Example:
                                // needsSetup null with walletInfo null skips this branch and opens
                                // activity_create_wallet.
                                it.needsSetup == true -> activity_choose_lightning_address::class.java
                                it.walletInfo?.username == null -> activity_create_wallet::class.java
                                else -> MainActivity::class.java
                            }
                            // US accounts are gated on registrationVerified and all other
                            // countries on phoneVerified. Only an explicit false counts as
                            // unverified. A null value falls through to the verified path.
                            when (it.country) {
                                "US" -> {
                                    if (it.registrationVerified == false) {
                                        // Without autoLogin the secure-wallet screen opens and
                                        // onSuccess is not called. With autoLogin the caller
                                        // receives the response and chooses what to do.
                                        if (!autoLogin) {
                                            context.startActivity(
                                                Intent(
                                                    context,
                                                    activity_secure_wallet::class.java
                                                )
                                            )
                                        } else {
                                            onSuccess(it)
                                        }
                                    } else {
                                        context.startActivity(Intent(context, home))
                                        // finishAffinity closes this activity and those below it
                                        // in the task with the same affinity, so Back does not
                                        // return to the sign-in screens.
                                        activity.finishAffinity()
                                    }
                                }
                                else -> {
                                    if (it.phoneVerified == false) {
                                        if (!autoLogin) {
                                            context.startActivity(
                                                Intent(
                                                    context,
                                                    activity_secure_wallet::class.java
                                                )
                                            )
                                        } else {
                                            onSuccess(it)
                                        }
                                    } else {
                                        context.startActivity(Intent(context, home))
                                        activity.finishAffinity()
                                    }
                                }
                            }
                            _error.postValue(null)
                            _state.postValue(ScreenState.LOADING)
                        }, {
                            // error() turns the failure into display text before it is handed to
                            // onError.
                            onError(error(it))
                        })
                }else{
                    context.startActivity(Intent(context, activity_verify_email::class.java))
                }
            }

    }

    /**
     * Same shape as the other token calls: any error refreshes the token and retries once with the
     * new one; a second failure goes to onError.
     */
    fun verifyPhone(
        token: String,
        onSuccess: (MessageResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        // Posts LOADING before subscribing, so observers see it while the request is in flight.
        _state.postValue(ScreenState.LOADING)
        serverRepository.verifyPhone(token).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // onSuccess runs first, and _error is cleared after it.
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },{
                // The failure is not reported here. createRefreshToken receives a
                // VerifyPhoneLambda holding this view model and both callbacks.
                createRefreshToken(VerifyPhoneLambda(this, onSuccess, onError))
            })
    }

    /**
     * Has no callbacks. A fetched deposit address is only written to AppPreferences, and a failure
     * only starts createRefreshToken with a callback built from this view model and context.
     */
    fun getBtcDepositAddress(context:Context,token: String) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.getBtcDepositAddress(token).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                AppPreferences.getInstance(context).putBtcDepositAddress(it.btcDepositAddress)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },{
                createRefreshToken(GetBtcDepositAddressCallback(this, context))
            })
    }

    /**
     * Fetches the profile for token and passes it to onSuccess. A failure hands this view model
     * and both lambdas to createRefreshToken through GetUserProfileCallback.
     */
    fun getUserProfile(token: String, onSuccess: (getProfileResponse) -> Unit,
                       onError: (String) -> Unit) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.getUserProfile(token).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },{
                createRefreshToken(GetUserProfileCallback(this, onSuccess, onError))
            })
    }

    /**
     * The referralId parameter shadows the companion property of the same name. Here only the
     * argument is used, both in the request body and in the retry callback.
     */
    fun updateUsername(token: String, newUsername:String,referralId:String, onSuccess: (MessageResponse) -> Unit,
                       onError: (String) -> Unit) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.updateUsername(token,UpdateUsernameDO(newUsername,referralId)).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },{
                createRefreshToken(UpdateUsernameLambda(this, newUsername, referralId, onSuccess, onError))
            })
    }

    /**
     * Requests a referral link with token. Success goes to onSuccess, and failure goes through
     * createRefreshToken with GenerateReferralLinkCallback.
     */
    fun generateReferralLink(token: String, onSuccess: (generateReferralLinkResponse) -> Unit,
                             onError: (String) -> Unit) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.generateReferralLink(token).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },{
                createRefreshToken(GenerateReferralLinkCallback(this, onSuccess, onError))
            })
    }

    /**
     * A failure of the retry after a refresh goes to onError.
     */
    fun sendEmail(token: String, subject:String,body:String,onSuccess: (MessageResponse) -> Unit, onError: (String) -> Unit) {
        _state.postValue(ScreenState.LOADING)
        // subject and body are sent together in one sendEmailDO. SendEmailLambda keeps both so
        // they are available after a refresh.
        serverRepository.sendEmail(token, sendEmailDO(subject,body)).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },{
                createRefreshToken(SendEmailLambda(this, subject, body, onSuccess, onError))
            })
    }

    /**
     * Needs no token, so failures never go through createRefreshToken. onError receives a
     * VerifyEmailResponse rather than text. Any HttpException becomes a response with three empty
     * fields and "Email Invalid.", and other errors go through emailError.
     */
    fun checkEmail(email: String, onSuccess: (VerifyEmailResponse) -> Unit, onError: (VerifyEmailResponse) -> Unit) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.checkEmail(verifyEmailDO(email)).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },{onError(if(it is HttpException) VerifyEmailResponse("","","","Email Invalid.")
            else emailError(it))})
    }

    /**
     * Loads tasks for token. Failure goes through createRefreshToken with GetTasksCallback built
     * from this view model and both lambdas.
     */
    fun getTasks(token: String, onSuccess: (getTasksResponse) -> Unit, onError: (String) -> Unit) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.getTasks(token).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },{
                createRefreshToken(GetTasksCallback(this, onSuccess, onError))
            })
    }

    /**
     * task_id and status travel together in UpdateTaskDO, and UpdateTaskLambda receives both for
     * the refresh path.
     */
    fun updateTask(token: String,task_id:String,status:String, onSuccess: (MessageResponse) -> Unit, onError: (String) -> Unit) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.updateTask(token,UpdateTaskDO(task_id,status)).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },{
                createRefreshToken(UpdateTaskLambda(this, task_id, status, onSuccess, onError))
            })
    }

    /**
     * Fetches a verification link URL. On error, VerificationLinkUrlLambda gets this view model
     * and both callbacks through createRefreshToken.
     */
    fun getVerificationLinkUrl(token: String, onSuccess: (getVerificationLinkUrlResponse) -> Unit, onError: (String) -> Unit) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.getVerificationLinkUrl(token).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },{
                createRefreshToken(VerificationLinkUrlLambda(this, onSuccess, onError))
            })
    }

    /**
     * The repository method called here is getKycAccountStatus. Its result goes to onSuccess
     * unchanged.
     */
    fun getKycStatus(token: String, onSuccess: (getKycStatusResponse) -> Unit, onError: (String) -> Unit) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.getKycAccountStatus(token).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },{
                createRefreshToken(GetKycStatusCallback(this, onSuccess, onError))
            })
    }

    /**
     * Sends firstName and lastName in CreateWyreAccountDO. CreateWyreAccountCallback is given both
     * names along with the callbacks.
     */
    fun createWyreAccount(token: String, firstName:String, lastName:String, onSuccess: (MessageResponse) -> Unit, onError: (String) -> Unit) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.createWyreAccount(token, CreateWyreAccountDO(firstName,lastName)).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },{
                createRefreshToken(CreateWyreAccountCallback(this, firstName, lastName, onSuccess, onError))
            })
    }

    /**
     * Loads referrals. Failure hands GetReferralsCallback to createRefreshToken.
     */
    fun getReferrals(token: String, onSuccess: (getReferralsResponse) -> Unit, onError: (String) -> Unit) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.getReferrals(token).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },{
                createRefreshToken(GetReferralsCallback(this, onSuccess, onError))
            })
    }

    /**
     * Loads linked bank accounts. Failure hands GetBankAccountsCallback to createRefreshToken.
     */
    fun getBankAccounts(token: String, onSuccess: (getBankAccountsResponse) -> Unit, onError: (String) -> Unit) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.getBankAccounts(token).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },{
                createRefreshToken(GetBankAccountsCallback(this, onSuccess, onError))
            })
    }

    /**
     * Parses the error body as JSON into a VerifyEmailResponse. When reading the body throws
     * IOException, it parses an empty string instead.
     */
    private fun emailError(e: Throwable): VerifyEmailResponse {
        try {
            val errorJsonString = (e as HttpException).response()?.errorBody()?.string()
            return Gson().fromJson(errorJsonString,
                VerifyEmailResponse::class.java)
        } catch (ignored: IOException) {
        }
        return Gson().fromJson("",
            VerifyEmailResponse::class.java)
    }

    /**
     * Walks the interfaces and their addresses in enumeration order and returns the text form of
     * the first IPv4 address that is not loopback. Returns null when none is found or when any
     * exception is thrown during the walk, which is only logged.
     */
    fun getIpv4(): String? {

        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val networkInterface = en.nextElement()
                val enumIpAddr = networkInterface.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    // Every address visited is printed, including the ones that are skipped.
                    println("ip1--:$inetAddress")
                    println("ip2--:" + inetAddress.hostAddress)

                    // for getting IPV4 format
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        return inetAddress.hostAddress.toString()
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.d("IP Address + $ex")
        }
        return null
    }

    /**
     * Same walk as getIpv4, but it keeps the first non-loopback Inet6Address. Link-local addresses
     * are not excluded, so the result may be one. Its host address can carry a scope suffix such
     * as "%wlan0".
     */
    fun getLocalIpV6(): String? {
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val networkInterface = en.nextElement()
                val enumIpAddr = networkInterface.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    println("ip1--:$inetAddress")
                    println("ip2--:" + inetAddress.hostAddress)

                    // for getting IPV6 format
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet6Address) {
                        return inetAddress.hostAddress.toString()
                    }
                }
            }
        } catch (ex: Exception) {
            // Exceptions are only logged, and the method then returns null.
            Timber.d("IP Address + $ex")
        }
        return null
    }

    /**
     * Asks the server for the device's public IP. A null ipAddress in the response calls neither
     * callback.
     */
    fun getDeviceIpAddress(
        token: String,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    )
    {
        // Unlike the other calls, this one posts no LOADING state. A failure still goes through
        // createRefreshToken with GetDeviceIpAddressCallback.
        serverRepository.getIPAddress(token).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                it.ipAddress?.let { it1 -> onSuccess(it1) }
            },{
                createRefreshToken(GetDeviceIpAddressCallback(this, onSuccess, onError))
            })
    }

}
