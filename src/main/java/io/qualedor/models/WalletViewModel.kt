package io.qualedor.models

import android.app.Application
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.common.BaseViewModel
import io.qualedor.data.LightningWalletItem
import io.qualedor.extension.commaToPeriod
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.ServerRepository
import io.qualedor.repo.data.AddWalletResponse
import io.qualedor.repo.data.BtcAddressResponse
import io.qualedor.repo.data.BtcCurrentPriceResponse
import io.qualedor.repo.data.CancelInvoiceDO
import io.qualedor.repo.data.ConfirmTransferDO
import io.qualedor.repo.data.CreateInvoiceDO
import io.qualedor.repo.data.CreateInvoiceResponse
import io.qualedor.repo.data.CreateOrderUrlResponse
import io.qualedor.repo.data.CreateRewardsWalletResponse
import io.qualedor.repo.data.CreateTransferDO
import io.qualedor.repo.data.CreateTransferResponse
import io.qualedor.repo.data.CreateWalletResponse
import io.qualedor.repo.data.FeeEstimateResponse
import io.qualedor.repo.data.GetBalanceResponse
import io.qualedor.repo.data.GetIntersetRatesResponse
import io.qualedor.repo.data.GetRewardsWalletDetailResponse
import io.qualedor.repo.data.LnUrlPayDO
import io.qualedor.repo.data.LnUrlPayResponse
import io.qualedor.repo.data.LnUrlWithdrawDO
import io.qualedor.repo.data.LnUrlWithdrawResponse
import io.qualedor.repo.data.MessageResponse
import io.qualedor.repo.data.PayDO
import io.qualedor.repo.data.PayResponse
import io.qualedor.repo.data.PaymentInfoResponse
import io.qualedor.repo.data.PaymentItem
import io.qualedor.repo.data.RefreshResponse
import io.qualedor.repo.data.SearchUserResponse
import io.qualedor.repo.data.ValidateBTCAddressDO
import io.qualedor.repo.data.ValidateBTCAddressResponse
import io.qualedor.repo.data.enrollContestDO
import io.qualedor.repo.data.generatePayLinkDO
import io.qualedor.repo.data.generatePayLinkResponse
import io.qualedor.repo.data.generatePurchaseUrlDO
import io.qualedor.repo.data.generatePurchaseUrlResponse
import io.qualedor.repo.data.generateSellUrlDO
import io.qualedor.repo.data.generateSellUrlResponse
import io.qualedor.repo.data.getLnUrlDetailsDO
import io.qualedor.repo.data.getLnUrlDetailsResponse
import io.qualedor.repo.data.getPayUrlResponse
import io.qualedor.repo.data.getPaymentDetailsDO
import io.qualedor.repo.data.getPaymentDetailsResponse
import io.qualedor.repo.data.getPaymentsAndOrdersDO
import io.qualedor.repo.data.getPendingOrdersDO
import io.qualedor.repo.data.getRewardsPaymentsAndOrdersDO
import io.qualedor.repo.data.getSparksTransactionsResponse
import io.qualedor.repo.data.searchUserDO
import io.qualedor.repo.data.sparkcash.getSparkCashTransactionsResponse

import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import kotlin.jvm.internal.Ref

import retrofit2.HttpException

class WalletViewModel(private val application: Application, internal val serverRepository: ServerRepository):
        BaseViewModel() {

    /**
     * Log tag, used only by the debug line in the SATS branch of setAmount.
     */
    private val TAG = "CreateWalletModel"

    /**
     * Progress flag exposed through state; it starts as IDLE, and most request methods post
     * LOADING as they begin.
     */
    enum class ScreenState {
        IDLE,
        LOADING
    }

    /**
     * Mutable backing LiveData for state, written with postValue throughout; postValue may be
     * called from any thread and applies the value on a later pass of the main thread.
     */
    internal val _state = MutableLiveData<ScreenState>().apply { value =
        ScreenState.IDLE
    }
    /**
     * Error text LiveData; most request methods post null to it after a first-attempt success.
     */
    internal val _error = MutableLiveData<String?>().apply { value = null }
    /**
     * Read-only view of _state, so observers outside the class cannot set it.
     */
    val state: LiveData<ScreenState> = _state

    /**
     * Refreshes the auth token and passes the new one to [token], or an empty string on failure.
     */
    fun createRefreshToken(token: (String)->Unit) {
        // Sends the current access and refresh tokens, taken from AccountViewModel's token and
        // refreshToken and each passed through toString(), with the call on the IO scheduler and
        // the result observed on the main thread. The thrown error is not inspected, so an HTTP
        // error and a network failure end the same way. Every retry path in this class goes
        // through here, so a failed refresh still leads to one repeat request, made with whatever
        // string this passes on.
        serverRepository.refresh(AccountViewModel.token.toString(), AccountViewModel.refreshToken.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: RefreshResponse? ->
                    AppPreferences.getInstance(application).putAuthToken(response!!.access_token)
                    // The new access token is saved to AppPreferences first, so code inside the
                    // callback that reads the stored token already gets the refreshed value.
                    token(response.access_token.toString())
                }, { error: Throwable? ->

                    token("")
                })
    }

    /**
     * Process-wide state shared by every WalletViewModel instance and reachable without one.
     * setAmount, createWallet and the balance setters write it, while the instance getters and
     * checkMaxBalance read it.
     */
    companion object {
        /**
         * A var, so error() returns whatever text it holds at the moment a failure is mapped;
         * changing it changes the message for every later generic error.
         */
        var apiErrorMessage: String = "An error occurred."
        var selectedLightningWallet: LightningWalletItem? = null
        /**
         * This field and the two below hold one amount in three units and are written together by
         * setAmount. They are nullable, and the instance getters of the same names turn null into
         * "".
         */
        var usdAmount: String? = ""
        var btcAmount: String? = ""
        var satsAmount: String? = ""
        /**
         * Compared as a string by checkMaxBalance against the USD amount with "$" removed. While
         * it is null or empty, checkMaxBalance returns false even when the sats amount would
         * match.
         */
        var currentUserWalletUSDBalance: String? = ""
        /**
         * Matched exactly against Double.toString of the BTC amount times 100000000, so a stored
         * "6250000.0" can match and "6250000" cannot.
         */
        var currentUserWalletSatsBalance: String? = ""
        var currentUserWalletSparksBalance: String? = ""
        var currentUserWalletSparkCashBalance: String? = ""
        /**
         * The var above already compiles to a JVM setter named setCurrentUserWalletUSDBalance on
         * the companion, so this function needs a different JVM name to avoid a signature clash.
         * Java callers use putCurrentUserWalletUSDBalance, while Kotlin code calling
         * setCurrentUserWalletUSDBalance(x) reaches this function. The two annotations below
         * follow the same rule for sats and Sparks.
         */
        @JvmName("putCurrentUserWalletUSDBalance")
        fun setCurrentUserWalletUSDBalance(balance: String?) { currentUserWalletUSDBalance = balance }
        @JvmName("putCurrentUserWalletSatsBalance")
        fun setCurrentUserWalletSatsBalance(balance: String?) { currentUserWalletSatsBalance = balance }
        @JvmName("putCurrentUserWalletSparksBalance")
        fun setCurrentUserWalletSparksBalance(balance: String?) { currentUserWalletSparksBalance = balance }
        var username: String? = ""
        var lnurl: String? = ""
        var btcDepositAddress: String? = ""
        var rewardsSatsAmount = ""
        var getRewardsWalletDetailResponse: GetRewardsWalletDetailResponse? = null

        /** A failed pay: refresh the token and send the same payment once more. */
        fun handleError(viewModel: WalletViewModel, address: String, currency: String, usdAmount: String, amount: String, description: String, sendMax: Ref.BooleanRef, onSuccess: (Any) -> Unit, onError: (String) -> Unit, error: Throwable) {
            // sendMax is a Ref.BooleanRef whose element is read only after the new token arrives,
            // so a change made to it before then goes into the repeated PayDO. No further retry
            // follows: a failure of this repeat goes to onError through viewModel.error, and
            // neither path touches the view model's _state or _error.
            viewModel.createRefreshToken { newToken ->
                viewModel.serverRepository.pay(newToken, PayDO(address, currency, usdAmount, amount, description, sendMax.element))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result -> onSuccess(result) }, { retryError -> onError(viewModel.error(retryError)) })
            }
        }

    }

    /**
     * Maps a failure to a user-facing message. A 502 always gives the generic apiErrorMessage.
     * Other HTTP errors give the "message" field parsed from the error body. Anything that is not
     * an HttpException, such as a network IOException, gives apiErrorMessage too.
     */
    @Throws(IOException::class)
    internal fun error(e: Throwable): String {
        // Only HTTP failures carry a body worth parsing; every other Throwable falls through to
        // the generic message at the end.
        if (e is HttpException) {
            if (e.code() == 502) {
                return apiErrorMessage
            } else {
                var errorMessage: MessageResponse? = null
                // The body is read outside the try, so an IOException from string() leaves this
                // method, as the @Throws declares. OkHttp's string() consumes the body, so it
                // cannot be read a second time afterwards. A missing response or body gives null
                // here.
                val jString: String? = e.response()?.errorBody()?.string()
                try {
                    // Gson.fromJson returns null for a null string, which takes the else branch.
                    // Example: a 400 with body {"message":"Amount too low"} returns "Amount too
                    // low", while a body that is not valid JSON makes Gson throw, which is caught
                    // below.
                    errorMessage = Gson().fromJson(jString, MessageResponse::class.java)
                    if (errorMessage != null)
                        return errorMessage.message.toString()
                    else
                        return apiErrorMessage
                } catch (e: Exception) {

                    // Covers JSON syntax errors and any other exception from parsing, so a
                    // malformed body never reaches the caller as an exception.
                    return apiErrorMessage
                }

            }
        }

        return apiErrorMessage
    }

    /**
     * Creates the wallet for the token's account. On the first attempt it also stores username and
     * lnurl from the response in the companion before calling onSuccess. A repeat after token
     * refresh passes the response to onSuccess only, so on that path the companion fields keep
     * their old values.
     */
    fun createWallet(token: String, onSuccess: (createWalletResponse: CreateWalletResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        // subscribeOn(Schedulers.io()) puts the network call on the IO pool wherever it sits in
        // the chain, and observeOn(mainThread) delivers both callbacks on the main thread, so
        // onSuccess and onError can touch views directly.
        serverRepository.createWallet(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ createWalletResponse: CreateWalletResponse? ->
                    username = createWalletResponse!!.username
                    // Like username just above, lnurl is written before onSuccess runs, so the
                    // callback already sees the new value in the companion.
                    lnurl = createWalletResponse!!.lnurl
                    btcDepositAddress = btcDepositAddress
                    onSuccess(createWalletResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    // Retry once with a fresh token
                    createRefreshToken { newToken ->
                        serverRepository.createWallet(newToken)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })
    }

    /**
     * Fetches the balance but does not write the companion balance fields. Callers that need the
     * max-balance check in pay must copy the figures there themselves, for example through the put
     * setters.
     */
    fun getWalletBalance(token: String, onSuccess: (getBalanceResponse: GetBalanceResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.getBalance(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ getBalanceResponse: GetBalanceResponse? ->
                    onSuccess(getBalanceResponse!!)
                    // Posted after onSuccess returns. Because postValue queues the change for the
                    // main thread, observers see the cleared error only after the callback has
                    // finished.
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.getBalance(newToken)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })
    }

    /**
     * Same steps as getWalletBalance: one attempt, a token refresh on any failure, one repeat,
     * then onError with the text from error(). The list reaches onSuccess as received, with no
     * sorting or filtering here.
     */
    fun getPayments(token: String, onSuccess: (paymentItems: ArrayList<PaymentItem>) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.getPayments(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ paymentItems: ArrayList<PaymentItem>? ->
                    onSuccess(paymentItems!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.getPayments(newToken)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * This method takes currency before orderType, but the repository call takes orderType before
     * currency; the repeat after refresh keeps that same order.
     */
    fun getRewardsPaymentsAndOrders(token: String, currency: String, orderType: String, onSuccess: (getRewardsPaymentsAndOrdersDO: getRewardsPaymentsAndOrdersDO) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.getRewardsPaymentsAndOrders(token, orderType, currency)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ paymentItems: getRewardsPaymentsAndOrdersDO? ->
                    onSuccess(paymentItems!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.getRewardsPaymentsAndOrders(newToken, orderType, currency)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * Fetches the Sparks history and passes the parsed response to onSuccess unchanged.
     */
    fun getSparksTransactions(token: String, onSuccess: (getSparksTransactionsResponse: getSparksTransactionsResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.getSparksTransactions(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ getSparksTransactionsResponse: getSparksTransactionsResponse? ->
                    onSuccess(getSparksTransactionsResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.getSparksTransactions(newToken)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * Spark Cash counterpart of getSparksTransactions with the same request, refresh and repeat
     * steps; its response type comes from the sparkcash package.
     */
    fun getSparkCashTransactions(token: String, onSuccess: (getSparkCashTransactionsResponse: getSparkCashTransactionsResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.getSparkCashTransactions(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ getSparkCashTransactionsResponse: getSparkCashTransactionsResponse? ->
                    onSuccess(getSparkCashTransactionsResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.getSparkCashTransactions(newToken)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }


    /**
     * Only the token is sent, so which orders count as pending is decided by the repository
     * endpoint, not by any argument here.
     */
    fun getPendingOrders(token: String, onSuccess: (getPendingOrdersDO: getPendingOrdersDO) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.getPendingOrders(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ paymentItems: getPendingOrdersDO? ->
                    onSuccess(paymentItems!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.getPendingOrders(newToken)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * Unlike getRewardsPaymentsAndOrders, this takes no currency or order type and sends only the
     * token.
     */
    fun getDetailPaymentsAndOrders(token: String, onSuccess: (getPaymentsAndOrdersDO: getPaymentsAndOrdersDO) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.getDetailPaymentsAndOrders(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ paymentItems: getPaymentsAndOrdersDO? ->
                    onSuccess(paymentItems!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.getDetailPaymentsAndOrders(newToken)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * CreateInvoiceDO is built as (description, usdAmount, amount), not in the order this method
     * receives them. The same body is rebuilt for the repeat after refresh.
     */
    fun createInvoice(token: String, usdAmount: String, amount: String, description: String, onSuccess: (createInvoiceResponse: CreateInvoiceResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.createInvoice(token, CreateInvoiceDO(description, usdAmount, amount))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ createInvoiceResponse: CreateInvoiceResponse? ->
                    onSuccess(createInvoiceResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.createInvoice(newToken, CreateInvoiceDO(description, usdAmount, amount))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * The returned address only reaches onSuccess; the companion btcDepositAddress is not updated
     * here.
     */
    fun getBtcDepositAddress(token: String, onSuccess: (btcAddressResponse: BtcAddressResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.getBtcDepositAddress(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ btcAddressResponse: BtcAddressResponse? ->
                    onSuccess(btcAddressResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.getBtcDepositAddress(newToken)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * The price goes to the caller only. setAmount takes its rate as a separate string argument,
     * so nothing here feeds that conversion.
     */
    fun getBtcCurrentPrice(token: String, onSuccess: (btcCurrentPriceResponse: BtcCurrentPriceResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.getBtcCurrentPrice(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ btcCurrentPriceResponse: BtcCurrentPriceResponse? ->
                    onSuccess(btcCurrentPriceResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.getBtcCurrentPrice(newToken)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * Wraps the address in getPaymentDetailsDO and posts it; the repeat after refresh builds a new
     * body with the same address.
     */
    fun getPaymentDetails(token: String, address: String, onSuccess: (getPaymentDetailsResponse: getPaymentDetailsResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.getPaymentDetails(token, getPaymentDetailsDO(address))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ getPaymentDetailsResponse: getPaymentDetailsResponse? ->
                    onSuccess(getPaymentDetailsResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.getPaymentDetails(newToken, getPaymentDetailsDO(address))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * Wraps the LNURL string in getLnUrlDetailsDO; the response reaches onSuccess unchanged.
     */
    fun getLnUrlDetails(token: String, lnUrl: String, onSuccess: (getLnUrlDetailsResponse: getLnUrlDetailsResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.getLnUrlDetails(token, getLnUrlDetailsDO(lnUrl))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ getLnUrlDetailsResponse: getLnUrlDetailsResponse? ->
                    onSuccess(getLnUrlDetailsResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.getLnUrlDetails(newToken, getLnUrlDetailsDO(lnUrl))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * The id is passed to the repository as a plain argument rather than inside a request body.
     */
    fun getPaymentInfo(token: String, id: String, onSuccess: (paymentInfoResponse: PaymentInfoResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.getPaymentInfo(token, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ paymentInfoResponse: PaymentInfoResponse? ->
                    onSuccess(paymentInfoResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.getPaymentInfo(newToken, id)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * Sends a payment to address in the given currency. The max-balance check runs once, before
     * the first request. The resulting flag is captured by the retry lambda, so the repeat after
     * refresh carries the same sendMax even if the companion balances changed in the meantime.
     */
    fun pay(token: String, address: String, currency: String, usdAmount: String, amount: String, description: String, onSuccess: (payResponse: PayResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        var sendMax : Boolean = false

        // Every "$" is removed first, so an entered "$12.50" is compared as "12.50". amount must
        // parse as a Double, or checkMaxBalance throws NumberFormatException here, after LOADING
        // has been posted and before any request.
        var check = checkMaxBalance(usdAmount.replace("$", ""), amount)

        if (check) sendMax = true

        // PayDO carries usdAmount with any "$" still in place; only the comparison above used the
        // stripped copy.
        serverRepository.pay(token, PayDO(address, currency, usdAmount, amount, description, sendMax))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ payResponse: PayResponse? ->
                    onSuccess(payResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.pay(newToken, PayDO(address, currency, usdAmount, amount, description, sendMax))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })
    }

    /**
     * Pays through an LNURL-pay callback. amount, callback and notes go into LnUrlPayDO in that
     * order, and unlike pay no max-balance check is made.
     */
    fun lnUrlPay(token: String, amount: String, callback: String, notes: String, onSuccess: (lnUrlPayResponse: LnUrlPayResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.lnUrlPay(token, LnUrlPayDO(amount, callback, notes))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ lnUrlPayResponse: LnUrlPayResponse? ->
                    onSuccess(lnUrlPayResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.lnUrlPay(newToken, LnUrlPayDO(amount, callback, notes))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })
    }



    /**
     * Whether the amount to send equals the whole wallet balance, in sats or in USD.
     */
    private fun checkMaxBalance(usdCheckAmount: String, btcAmount: String): Boolean {
        // Double.toString always prints a decimal point or an exponent: "0.0625" BTC gives
        // "6250000.0", while results of 1e7 sats or more print in exponent form, such as "0.25"
        // giving "2.5E7".
        var maxSats = (btcAmount.toDouble() * 100000000).toString()

        // A null or empty USD balance means false, whatever the sats balance holds.
        if (currentUserWalletUSDBalance?.isNotEmpty() == true) {
            when {
                // Exact string match, so the sats balance must be stored in the same
                // Double.toString form to match.
                maxSats == currentUserWalletSatsBalance -> {
                        return true
                }
                // Also an exact string match, so "12.5" and "12.50" count as different amounts.
                currentUserWalletUSDBalance == usdCheckAmount -> {
                    return true
                }
                else -> {
                    return false
                }
            }
        } else {
                return false
            }

    }


    /**
     * Builds LnUrlWithdrawDO(amount, lnurl) from the arguments; the lnurl parameter is used here,
     * not the companion field of the same name.
     */
    fun lnUrlWithdraw(token: String, amount: String, lnurl: String, onSuccess: (lnUrlWithdrawResponse: LnUrlWithdrawResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.lnUrlWithdraw(token, LnUrlWithdrawDO(amount, lnurl))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ lnUrlWithdrawResponse: LnUrlWithdrawResponse? ->
                    onSuccess(lnUrlWithdrawResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.lnUrlWithdraw(newToken, LnUrlWithdrawDO(amount, lnurl))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })
    }

    /**
     * Wraps the invoice string in CancelInvoiceDO; the server's MessageResponse goes straight to
     * onSuccess.
     */
    fun cancelInvoice(token: String, invoice: String, onSuccess: (messageResponse: MessageResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.cancelInvoice(token, CancelInvoiceDO(invoice))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ messageResponse: MessageResponse? ->
                    onSuccess(messageResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.cancelInvoice(newToken, CancelInvoiceDO(invoice))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * A token-only request whose response reaches onSuccess unchanged.
     */
    fun getFeeEstimate(token: String, onSuccess: (feeEstimateResponse: FeeEstimateResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.getFeeEstimate(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ feeEstimateResponse: FeeEstimateResponse? ->
                    onSuccess(feeEstimateResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.getFeeEstimate(newToken)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * The address check is made by the server; the app does no address parsing here.
     */
    fun validateBtcAddress(token: String, address: String, onSuccess: (validateBTCAddressResponse: ValidateBTCAddressResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.validateBtcAddress(token, ValidateBTCAddressDO(address))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ validateBTCAddressResponse: ValidateBTCAddressResponse? ->
                    onSuccess(validateBTCAddressResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.validateBtcAddress(newToken, ValidateBTCAddressDO(address))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * The username parameter shadows the companion username, so searchUserDO gets the name being
     * searched for, not the wallet owner's.
     */
    fun searchUser(token: String, username: String, onSuccess: (searchUserResponse: SearchUserResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.searchUser(token, searchUserDO(username))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ searchUserResponse: SearchUserResponse? ->
                    onSuccess(searchUserResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.searchUser(newToken, searchUserDO(username))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * contestId is passed to the repository as its own argument, while entries is wrapped in
     * enrollContestDO.
     */
    fun enrollContest(token: String, contestId: String, entries: String, onSuccess: (messageResponse: MessageResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.enrollContest(token, contestId,enrollContestDO(entries))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ messageResponse: MessageResponse? ->
                    onSuccess(messageResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.enrollContest(newToken, contestId, enrollContestDO(entries))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * invoice, amount and notes go into generatePayLinkDO in that order, and the repeat after
     * refresh rebuilds the same body.
     */
    fun generatePayLink(token: String, invoice: String, amount: String, notes: String, onSuccess: (generatePayLinkResponse: generatePayLinkResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.generatePayLink(token, generatePayLinkDO(invoice, amount, notes))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ generatePayLinkResponse: generatePayLinkResponse? ->
                    onSuccess(generatePayLinkResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.generatePayLink(newToken, generatePayLinkDO(invoice, amount, notes))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * The four values go into generatePurchaseUrlDO in the order received, with no checks on them
     * here.
     */
    fun generatePurchaseUrl(token: String, amount: String, destCurrency: String, orderType: String, source: String, onSuccess: (generatePurchaseUrlResponse: generatePurchaseUrlResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.generatePurchaseUrl(token, generatePurchaseUrlDO(amount, destCurrency, orderType, source))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ generatePurchaseUrlResponse: generatePurchaseUrlResponse? ->
                    onSuccess(generatePurchaseUrlResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.generatePurchaseUrl(newToken, generatePurchaseUrlDO(amount, destCurrency, orderType, source))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * Only amount is sent, wrapped in generateSellUrlDO.
     */
    fun generateSellUrl(token: String, amount: String, onSuccess: (generateSellUrlResponse: generateSellUrlResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.generateSellUrl(token, generateSellUrlDO(amount))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ generateSellUrlResponse: generateSellUrlResponse? ->
                    onSuccess(generateSellUrlResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.generateSellUrl(newToken, generateSellUrlDO(amount))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * Converts one entered amount into the three companion amounts, with convertFrom as "USD",
     * "BTC" or "SATS"; any other value leaves all three unchanged. rate is USD per one BTC as a
     * decimal string. A rate of "0" in the USD branch makes BigDecimal.divide throw
     * ArithmeticException, and a non-numeric amount or rate throws NumberFormatException.
     */
    fun setAmount(convertFrom: String, rate: String, amountEntered: String) {
        // Every "$" is removed, and the result goes through commaToPeriod before any parsing.
        val amount = commaToPeriod(amountEntered.toString().replace("$", ""))

        // An entry that is empty after stripping, such as "" or "$", sets all three amounts to "0"
        // instead of being parsed.
        if (amount.isNotEmpty()) {
            when (convertFrom) {
                "USD" -> {
                    Companion.usdAmount = amount
                    // Example: amount "2500" at rate "40000" gives 0.0625, kept to 8 decimals and
                    // rounded down, so btcAmount becomes "0.06250000".
                    Companion.btcAmount = BigDecimal(amount).divide(BigDecimal(rate), 8, RoundingMode.FLOOR).toString()

                    // Inside the class, btcAmount resolves to the instance getter, which reads the
                    // companion value just written and maps null to "".
                    if (btcAmount != null) {
                        // Continuing the example, "0.06250000" times 100000000 gives "6250000.0".
                        // This branch keeps Double's ".0", unlike the BTC and SATS branches, which
                        // round to whole sats.
                        Companion.satsAmount = (btcAmount!!.toDouble() * 100000000).toString()
                    }
                }
                "BTC" -> {
                    // Plain Double arithmetic with no rounding: "0.0625" at rate "40000" gives
                    // "2500.0".
                    Companion.usdAmount = (amount.toDouble() * rate.toDouble()).toString()
                    // Sats are rounded to a whole number with HALF_DOWN, so a computed 150.5
                    // becomes 150 and 150.6 becomes 151; "0.0625" gives "6250000".
                    val out = BigDecimal((amount.toDouble() * 100000000).toString()).setScale(0, RoundingMode.HALF_DOWN)
                    Companion.satsAmount = out.toString()

                    // The entered text is stored as typed, not normalized to 8 decimals as the
                    // other branches do.
                    Companion.btcAmount = amount
                }
                "SATS" -> {
                    // Fractional sats entries are rounded the same way: "1.5" becomes "1" and
                    // "1.6" becomes "2".
                    val out = BigDecimal(amount).setScale(0, RoundingMode.HALF_DOWN)
                    Companion.satsAmount = out.toString()

                    // Computed from the unrounded entry: "1.5" sats is 0.000000015 BTC, rounded
                    // down at 8 decimals to "0.00000001", while "6250000" gives "0.06250000".
                    Companion.btcAmount = BigDecimal(amount).divide(BigDecimal(100000000), 8, RoundingMode.FLOOR).toString()

                    if (btcAmount != null) {
                        // USD comes from the 8-decimal BTC value, not from the rounded sats:
                        // "0.06250000" at rate "40000" gives "2500.0".
                        Companion.usdAmount = (btcAmount!!.toDouble() * rate.toDouble()).toString()
                        Log.d(TAG, "setAmount: usd amount = ${usdAmount}" )
                    }

                }
            }
        } else {
            Companion.usdAmount = "0"
            Companion.btcAmount = "0"
            Companion.satsAmount = "0"

        }
    }

    /** The LNURL-pay callback of another account, to pay a user who has no lightning address. */
    fun getLnurlPay(token: String, userId: String, onSuccess: (getPayUrlResponse: getPayUrlResponse) -> Unit, onError: (message: String?) -> Unit) {
        // Unlike the other request methods, it posts no LOADING, leaves _error alone, and passes a
        // first-attempt response on without !!. It uses the repository's getPayUrl overload that
        // takes a user id, while getPayUrl below uses the one without.
        serverRepository.getPayUrl(token, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response -> onSuccess(response) }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.getPayUrl(newToken, userId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })
    }

    /**
     * Fetches the pay URL of the token's own account through the getPayUrl overload that takes no
     * user id.
     */
    fun getPayUrl(token: String, onSuccess: (getPayUrlResponse: getPayUrlResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.getPayUrl(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ getPayUrlResponse: getPayUrlResponse? ->
                    onSuccess(getPayUrlResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.getPayUrl(newToken)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * A token-only request; the AddWalletResponse reaches onSuccess unchanged.
     */
    fun addWallet(token: String, onSuccess: (addWalletResponse: AddWalletResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.addWallet(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ addWalletResponse: AddWalletResponse? ->
                    onSuccess(addWalletResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.addWallet(newToken)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * Refreshes the wallet on the server, which is separate from createRefreshToken, which renews
     * the auth token. A failure here still triggers a token refresh and one repeat.
     */
    fun refreshWallet(token: String, onSuccess: (messageResponse: MessageResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.refreshWallet(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ messageResponse: MessageResponse? ->
                    onSuccess(messageResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.refreshWallet(newToken)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * A token-only request whose CreateOrderUrlResponse goes to the caller unchanged.
     */
    fun createOrderUrl(token: String, onSuccess: (createOrderUrlResponse: CreateOrderUrlResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.createOrderUrl(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ createOrderUrlResponse: CreateOrderUrlResponse? ->
                    onSuccess(createOrderUrlResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.createOrderUrl(newToken)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * A token-only request that returns the rates response to onSuccess, with the usual refresh
     * and single repeat on failure.
     */
    fun getInterestRates(token: String, onSuccess: (getInterestRatesResponse: GetIntersetRatesResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.getInterestRates(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ getInterestRates: GetIntersetRatesResponse? ->
                    onSuccess(getInterestRates!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.getInterestRates(newToken)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * The response only goes to onSuccess, and the companion getRewardsWalletDetailResponse is not
     * written here, so callers that read that field must store the result themselves.
     */
    fun getRewardsWalletDetails(token: String, onSuccess: (getRewardsWalletDetailResponse: GetRewardsWalletDetailResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.getRewardsWalletDetails(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ getRewardsWalletDetailResponse: GetRewardsWalletDetailResponse? ->
                    onSuccess(getRewardsWalletDetailResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.getRewardsWalletDetails(newToken)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * On any first failure the create request is sent a second time after the token refresh, so it
     * may reach the server twice.
     */
    fun createRewardsWallet(token: String, onSuccess: (createRewardsWalletResponse: CreateRewardsWalletResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.createRewardsWallet(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ createRewardsWalletResponse: CreateRewardsWalletResponse? ->
                    onSuccess(createRewardsWalletResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.createRewardsWallet(newToken)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * Builds CreateTransferDO(amount, sourceCurrency, depositAddress). As with pay, a repeat after
     * token refresh sends the same transfer body again.
     */
    fun createTransfer(token: String, amount: String, sourceCurrency: String, depositAddress: String, onSuccess: (createTransferResponse: CreateTransferResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.createTransfer(token, CreateTransferDO(amount, sourceCurrency, depositAddress))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ createTransferResponse: CreateTransferResponse? ->
                    onSuccess(createTransferResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.createTransfer(newToken, CreateTransferDO(amount, sourceCurrency, depositAddress))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * Wraps transferRefID in ConfirmTransferDO, rebuilt with the same id for the repeat after
     * refresh.
     */
    fun confirmTransfer(token: String, transferRefID: String, onSuccess: (messageResponse: MessageResponse) -> Unit, onError: (message: String?) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.confirmTransfer(token, ConfirmTransferDO(transferRefID))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ messageResponse: MessageResponse? ->
                    onSuccess(messageResponse!!)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, { error: Throwable? ->
                    createRefreshToken { newToken ->
                        serverRepository.confirmTransfer(newToken, ConfirmTransferDO(transferRefID))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ result -> onSuccess(result) }, { retryError -> onError(this.error(retryError)) })
                    }
                })

    }

    /**
     * Instance getter over the companion field of the same name; a null companion value reads as
     * "". Inside the class this name takes precedence over the companion's, which is why setAmount
     * writes through Companion explicitly.
     */
    val usdAmount: String
        get() = if (Companion.usdAmount == null) "" else Companion.usdAmount.toString()

    /**
     * Same null-to-"" mapping for the BTC amount.
     */
    val btcAmount: String
        get() = if (Companion.btcAmount == null) "" else Companion.btcAmount.toString()

    /**
     * Same mapping for sats; milliSatsAmount reads through this getter.
     */
    val satsAmount: String
        get() = if (Companion.satsAmount == null) "" else Companion.satsAmount.toString()

    /**
     * Returns the amount of millisatoshis for the current transaction
     */
    val milliSatsAmount: String get() {
        var satsToEximate = satsAmount
        // Double.toString of sats times 1000: "1000" gives "1000000.0", and "6250000" gives
        // 6.25e9, printed as "6.25E9".
        return (satsToEximate?.toDouble()?.times(1000)).toString()
    }



}

