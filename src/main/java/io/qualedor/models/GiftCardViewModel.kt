/*
 * Wraps the gift card endpoints of ServerRepository for the UI. Each public call posts LOADING,
 * runs a request on the io scheduler, and hands the typed response or an error text to the
 * caller's callbacks on the main thread. When a first request fails for any reason, the method
 * asks createRefreshToken for a new access token and repeats the same request once with it. Only
 * the failure of that repeat reaches onError, after error() turns it into a message. The companion
 * object holds gift card data, flags and the fallback error text, which every instance and other
 * screens share.
 */
package io.qualedor.models

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.common.BaseViewModel
import io.qualedor.data.PaymentMethodItem
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.ServerRepository
import io.qualedor.repo.data.MessageResponse
import io.qualedor.repo.data.giftcards.GenerateCheckoutTokenDO
import io.qualedor.repo.data.giftcards.GenerateCheckoutTokenResponse
import io.qualedor.repo.data.giftcards.GiftCardDetailResponse
import io.qualedor.repo.data.giftcards.GiftCardItem
import io.qualedor.repo.data.giftcards.GiftCardResponse
import io.qualedor.repo.data.giftcards.PurchaseGiftCardResponse
import io.qualedor.repo.data.giftcards.PurchaseGiftCardWithLightningDO
import io.qualedor.repo.data.giftcards.ShareGiftCardResponse
import io.qualedor.repo.data.giftcards.UserGiftCardsResponse
import retrofit2.HttpException
import java.io.IOException

/**
 * application is used here only to reach AppPreferences when a refreshed token is saved.
 */
class GiftCardViewModel(private val application: Application,
                        val serverRepository: ServerRepository
) : BaseViewModel() {

    /**
     * IDLE is only the initial value of _state. The methods here post LOADING both before a
     * request and after it succeeds.
     */
    enum class ScreenState { IDLE, LOADING }
    private val TAG = "GiftCardViewModel"
    /**
     * Companion fields belong to the class rather than to one ViewModel, so a value set by one
     * screen stays visible to later screens until it is overwritten. Nothing in this class clears
     * them.
     */
    companion object {
        var giftCardResponse: GiftCardResponse? = null
        var giftCardDetailList: ArrayList<GiftCardItem>? = null
        var giftCardSearchList: ArrayList<GiftCardItem>? = null
        var giftCardItemDetail: GiftCardItem? = null
        @JvmName("giftCardResponseOf")
        fun getGiftCardResponse() = giftCardResponse
        @JvmName("putGiftCardResponse")
        fun setGiftCardResponse(response: GiftCardResponse?) { giftCardResponse = response }
        /**
         * The rename avoids the same clash with the setter generated for giftCardDetailList.
         */
        @JvmName("putGiftCardDetailList")
        fun setGiftCardDetailList(list: ArrayList<GiftCardItem>?) { giftCardDetailList = list }
        /**
         * The rename avoids the same clash with the setter generated for giftCardItemDetail.
         */
        @JvmName("putGiftCardItemDetail")
        fun setGiftCardItemDetail(item: GiftCardItem?) { giftCardItemDetail = item }
        /**
         * error() returns this text for 502s, non-HTTP failures and unparseable bodies. Because it
         * is a shared var, changing it changes the fallback for every instance.
         */
        var apiErrorMessage: String = "An error occurred."
        var openGiftCardDetail: Boolean = false
        var selectedPaymentMethod: PaymentMethodItem? = null
    }

    private val _state = MutableLiveData<ScreenState>().apply { value = ScreenState.IDLE }
    val state: LiveData<ScreenState> = _state
    /**
     * Each success, first attempt or retry, sets _error to null. This class exposes no public
     * LiveData for it.
     */
    private val _error = MutableLiveData<String?>().apply { value = null }

    // Refreshes the access token and hands the new one (or "" on failure) to [token].
    fun createRefreshToken(token: (String) -> Unit) {
        // Both current tokens are read from AccountViewModel when the call starts. subscribeOn
        // applies to the upstream request wherever it sits in the chain, so the network call runs
        // on io while observeOn delivers results on the main thread.
        serverRepository.refresh(AccountViewModel.token.toString(), AccountViewModel.refreshToken.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The new token is saved before the callback runs, so anything reading preferences
                // afterwards sees the refreshed value.
                AppPreferences.getInstance(application)
                    .putAuthToken(it.access_token)
                token(it.access_token.toString())
            },
                {
                    // Any refresh failure still calls back, with an empty token. Every retry in
                    // this class then sends that empty token, and its failure goes to onError
                    // through error().
                    token("")
                })
    }

    @Throws(IOException::class)
    internal fun error(e: Throwable): String {
        // This returns apiErrorMessage for any throwable that is not an HttpException, such as an
        // IOException from a lost connection.
        return (e as? HttpException)?.let {
            // A 502 skips body parsing and returns the fallback text.
            if(e.code() == 502) apiErrorMessage
            else {
                // OkHttp's string() reads the whole body and closes it, so each response's body
                // can be read only once.
                val response = e.response()?.errorBody()?.string()
                try {
                    // Gson returns null for a null or empty body, hence the null check. For
                    // example, a 400 whose body parses with message "Card expired" yields "Card
                    // expired". A body that is not valid JSON throws here and yields
                    // apiErrorMessage.
                    val mResponse = Gson().fromJson(response, MessageResponse::class.java)
                    // toString() on a parsed response whose message is null gives the text "null".
                    if (mResponse != null) mResponse.message.toString() else apiErrorMessage
                }catch (e: Throwable){
                    apiErrorMessage
                }
            }
        }?:run { apiErrorMessage }
    }

    /**
     * The token argument is used only for the first attempt. The retry uses whatever
     * createRefreshToken supplies.
     */
    fun getGiftCards(token: String,
                     onSuccess: (response: GiftCardResponse) -> Unit,
                     onError: (message: String) -> Unit) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.getGiftCards(token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // onSuccess runs before _error and _state are posted, and postValue only queues
                // those updates for the main thread.
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },
            {
                // Any first failure leads here, not only an expired token. For example, a 500
                // triggers a refresh and a second request, and only that second request's error
                // reaches onError. The first throwable is discarded.
                createRefreshToken {
                    serverRepository.getGiftCards(token = it)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            // A retry that succeeds behaves exactly like a first-attempt success.
                            onSuccess(it)
                            _error.postValue(null)
                            _state.postValue(ScreenState.LOADING)
                        },
                            { e ->
                                onError(error(e))
                            })
                }
            })
    }

    /**
     * status is passed unchanged to both the first attempt and the retry.
     */
    fun getUserGiftCards(token: String, status: String,
                     onSuccess: (response: UserGiftCardsResponse) -> Unit,
                     onError: (message: String) -> Unit) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.getUserGiftCards(token, status)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },
                {
                    createRefreshToken {
                        serverRepository.getUserGiftCards(token = it, status)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                onSuccess(it)
                                _error.postValue(null)
                                _state.postValue(ScreenState.LOADING)
                            },
                                { e ->
                                    onError(error(e))
                                })
                    }
                })
    }

    /**
     * merchantID is passed unchanged to both attempts. The detail response goes straight to
     * onSuccess, and this method stores nothing in the companion fields.
     */
    fun getGiftCardDetail(token: String, merchantID: String,
                    onSuccess: (response: GiftCardDetailResponse) -> Unit,
                    onError: (message: String) -> Unit) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.getGiftCardDetail(token, merchantID)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },
                {
                    createRefreshToken {
                        serverRepository.getGiftCardDetail(token = it, merchantID)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                onSuccess(it)
                                _error.postValue(null)
                                _state.postValue(ScreenState.LOADING)
                            },
                                { e ->
                                    onError(error(e))
                                })
                    }
                })
    }

    /**
     * All four checkout values are forwarded as they are, with amount still a String. Nothing is
     * parsed or checked here.
     */
    fun generateCheckoutToken(token: String,
                              merchantID: String, eCodeID: String, amount: String,
                                       applySparks: Boolean,
                           onSuccess: (response: GenerateCheckoutTokenResponse) -> Unit,
                           onError: (message: String) -> Unit) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.generateCheckoutToken(token, GenerateCheckoutTokenDO(
            merchantID, eCodeID, amount, applySparks))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },
                {
                    createRefreshToken {
                        // The retry builds a new GenerateCheckoutTokenDO from the same four
                        // values, so both attempts send the same request body.
                        serverRepository.generateCheckoutToken(token = it, GenerateCheckoutTokenDO(
                            merchantID, eCodeID, amount, applySparks))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                onSuccess(it)
                                _error.postValue(null)
                                _state.postValue(ScreenState.LOADING)
                            },
                                { e ->
                                    onError(error(e))
                                })
                    }
                })
    }

    /**
     * PurchaseGiftCardWithLightningDO takes checkoutToken first and paymentMethod second, the
     * reverse of this method's parameter order. Keep that order when changing the arguments.
     */
    fun purchaseGiftCardWithLightning(token: String,
                                      paymentMethod: String, checkoutToken: String,
                              onSuccess: (response: PurchaseGiftCardResponse) -> Unit,
                              onError: (message: String) -> Unit) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.purchaseGiftCard(token, PurchaseGiftCardWithLightningDO(
            checkoutToken, paymentMethod))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },
                {
                    createRefreshToken {
                        // The retry sends the same checkoutToken and paymentMethod as the first
                        // attempt.
                        serverRepository.purchaseGiftCard(token = it, PurchaseGiftCardWithLightningDO(
                            checkoutToken, paymentMethod))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                onSuccess(it)
                                _error.postValue(null)
                                _state.postValue(ScreenState.LOADING)
                            },
                                { e ->
                                    onError(error(e))
                                })
                    }
                })
    }

    /**
     * giftCardID is passed unchanged to both attempts.
     */
    fun shareGiftCard(token: String, giftCardID: String,
                      onSuccess: (response: ShareGiftCardResponse) -> Unit,
                      onError: (message: String) -> Unit) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.shareGiftCard(token, giftCardID)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            },
                {
                    createRefreshToken {
                        serverRepository.shareGiftCard(token = it, giftCardID)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                onSuccess(it)
                                _error.postValue(null)
                                _state.postValue(ScreenState.LOADING)
                            },
                                { e ->
                                    onError(error(e))
                                })
                    }
                })
    }

    /**
     * Unlike the other calls, this one never posts to _state, so a screen observing state sees no
     * change from it.
     */
    fun updateGiftCardStatus(token: String,
                             status: String, giftCardId: String,
                           onSuccess: (response: MessageResponse) -> Unit,
                           onError: (message: String) -> Unit) {
        serverRepository.updateGiftCardStatus(token, status, giftCardId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
            },
                {
                    createRefreshToken {
                        // status and giftCardId are reused unchanged on the retry, and only this
                        // attempt's failure reaches onError.
                        serverRepository.updateGiftCardStatus(token = it, status, giftCardId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                onSuccess(it)
                                _error.postValue(null)
                            },
                                { e ->
                                    onError(error(e))
                                })
                    }
                })
    }
}
