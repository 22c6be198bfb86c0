/*
 * Wraps the card endpoints of ServerRepository (deposit address creation, payment polling,
 * renewal, listing, transactions, details and combining) for the UI, running each request on an IO
 * thread and delivering results on the main thread. Every request posts LOADING and then hands the
 * result to the caller's onSuccess. On any first failure it refreshes the auth token through
 * createRefreshToken and retries once with the new token; a second failure reaches onError as text
 * built by error(). The companion object holds process-wide state that all instances share.
 * addToGooglePay copies a card number to the clipboard and opens the wallet app.
 */
package io.qualedor.models

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonParseException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.common.BaseViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.ServerRepository
import io.qualedor.repo.data.MessageResponse
import io.qualedor.repo.data.paywithmoon.CheckCardPaidDO
import io.qualedor.repo.data.paywithmoon.CombineCardsDO
import io.qualedor.repo.data.paywithmoon.CombineCardsResponse
import io.qualedor.repo.data.paywithmoon.CreateCardDepositAddressDO
import io.qualedor.repo.data.paywithmoon.PaywithMoonCard
import io.qualedor.repo.data.paywithmoon.getPaywithMoonCardPollDepositAddressResponse
import io.qualedor.repo.data.paywithmoon.getPaywithMoonCardTransactionsResponse
import io.qualedor.repo.data.paywithmoon.getPaywithMoonCreateCardDepositAddressResponse

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.HttpException

class PayWithMoonViewModel(private val application: Application, internal val serverRepository: ServerRepository) : BaseViewModel(){

    private val TAG = "CreateAccountModel"
    /**
     * Starts as IDLE; every request in this class posts LOADING. It is internal, so other code in
     * the module can write it directly.
     */
    internal val _state = MutableLiveData<ScreenState>().apply { this.value = ScreenState.IDLE }
    /**
     * Holds an error message or null; each successful response clears it to null. Only _state has
     * a read-only LiveData view.
     */
    internal val _error = MutableLiveData<String?>().apply { this.value = null }
    val state: LiveData<ScreenState> = _state

    /**
     * Companion members are static, so their values outlive any one view model and are seen by
     * every instance.
     */
    companion object{
        /**
         * Fallback text that error() returns whenever it cannot get a message from the server.
         */
        var apiErrorMessage = "An error occurred."
        var tokenId: String? = null
        var openPayWithMoonSheet = false
        /**
         * Only read and written through the companion members here; the instance getAllCards
         * request does not store its result in this list.
         */
        var allCards: ArrayList<PaywithMoonCard>? = null
        var selectedCombineCard: PaywithMoonCard? = null
        /**
         * Without this rename, the function and the JVM getter generated for the allCards property
         * would have the same signature and clash.
         */
        @JvmName("allCardsOf")
        fun getAllCards() = allCards
        /**
         * Renamed for the same reason: the selectedCombineCard property already produces a setter
         * with this JVM signature.
         */
        @JvmName("putSelectedCombineCard")
        fun setSelectedCombineCard(card: PaywithMoonCard?) { selectedCombineCard = card }

    }

    // Refreshes the auth token; passes the new token, or "" on failure.
    fun createRefreshToken(token: (String) -> Unit) {
        // toString() turns a null token or refresh token into the text "null", so the refresh call
        // is always made.
        serverRepository.refresh(AccountViewModel.token.toString(), AccountViewModel.refreshToken.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The new token is saved to preferences before the callback runs, so code reading
                // preferences afterwards sees it.
                AppPreferences.getInstance(application).putAuthToken(it.access_token)
                token(it.access_token.toString())
            }, {
                // Any refresh failure still calls the callback, so the caller's retry runs with an
                // empty token.
                token("")
            })
    }

    /**
     * Declared because reading the error body with string() can throw IOException, and Java
     * callers need to know this.
     */
    @Throws(IOException::class)
    internal fun error(e: Throwable): String {
        // Errors that are not HttpException, such as network failures, keep this default message.
        var error = apiErrorMessage
        if (e is HttpException) {
            // A 502 response always gets the default message, and its body is never read.
            if(e.code() == 502) {
                error = apiErrorMessage
            }else{
                val body: ResponseBody? = e.response()?.errorBody()
                // string() consumes the body stream, so it can be read only once per response.
                val msg = body?.string()
                // Malformed JSON is caught and treated as no message. Gson returns null for a null
                // or empty string, which also leads to the default. For example, the body
                // {"message":"Card expired"} yields "Card expired".
                val errorMessage = try { Gson().fromJson(msg, MessageResponse::class.java) } catch (ex: JsonParseException) { null }
                error = if (errorMessage != null) errorMessage.message.toString() else apiErrorMessage
            }
        }
        return error
    }

    /**
     * Returns the text "null" when tokenId has not been set.
     */
    fun getTokenID() : String {
        return tokenId.toString()
    }

    fun createCardDepositAddress(
        token: String,
        amount: String,
        onSuccess: (getPaywithMoonCreateCardDepositAddressResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        // postValue is used because the method may be called off the main thread; the value is
        // delivered later on the main thread.
        _state.postValue(ScreenState.LOADING)
        serverRepository.createCardDepositAddress(
            token,
            CreateCardDepositAddressDO(amount)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // onSuccess runs before _error is cleared, so the callback can still see the
                // previous error.
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            }, {
                // Any error starts this path, not only auth errors. There is exactly one retry,
                // and its failure goes to onError with no further refresh.
                createRefreshToken {
                    // The retry sends the refreshed token.
                    serverRepository.createCardDepositAddress(
                        it,
                        CreateCardDepositAddressDO(amount)
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            onSuccess(it)
                            _error.postValue(null)
                            _state.postValue(ScreenState.LOADING)
                        }, {
                            // error() runs on the main thread here, and it reads the response body
                            // there.
                            onError(error(it))
                        })
                }
            })
    }

    /**
     * Sends the deposit address to ask whether the card has been paid; it follows the same
     * refresh-and-retry flow as the other requests.
     */
    fun checkCardPaid(
        token: String,
        address: String,
        onSuccess: (getPaywithMoonCardPollDepositAddressResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.checkCardPaid(
            token,
            CheckCardPaidDO(address)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            }, {
                // The retry sends the refreshed token.
                createRefreshToken {
                    serverRepository.checkCardPaid(
                        it,
                        CheckCardPaidDO(address)
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            onSuccess(it)
                            _error.postValue(null)
                            _state.postValue(ScreenState.LOADING)
                        }, {
                            onError(error(it))
                        })
                }
            })
    }

    /**
     * Requests renewal of the card with this id and returns the updated card.
     */
    fun renewCard(
        token: String,
        cardId: String,
        onSuccess: (PaywithMoonCard) -> Unit,
        onError: (String) -> Unit
    ) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.renewCard(token, cardId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            }, {
                // The retry sends the refreshed token.
                createRefreshToken {
                    serverRepository.renewCard(
                        it,
                        cardId
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            onSuccess(it)
                            _error.postValue(null)
                            _state.postValue(ScreenState.LOADING)
                        }, {
                            onError(error(it))
                        })
                }
            })
    }

    /**
     * Returns the list to the caller only; the companion allCards is left unchanged.
     */
    fun getAllCards(
        token: String,
        onSuccess: (ArrayList<PaywithMoonCard>) -> Unit,
        onError: (String) -> Unit
    ) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.getAllCards(token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            }, {
                // The lambda parameter shadows the method's token, so the retry sends the
                // refreshed value.
                createRefreshToken { token ->
                    serverRepository.getAllCards(token)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            onSuccess(it)
                            _error.postValue(null)
                            _state.postValue(ScreenState.LOADING)
                        }, {
                            onError(error(it))
                        })
                }
            })
    }

    /**
     * Fetches the transactions of one card, with the same single retry after a token refresh.
     */
    fun getCardTransactions(
        token: String,
        cardId: String,
        onSuccess: (getPaywithMoonCardTransactionsResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.getCardTransactions(token, cardId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            }, {
                // The token here is the refreshed one, not the method parameter it shadows.
                createRefreshToken { token ->
                    serverRepository.getCardTransactions(token,
                        cardId
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            onSuccess(it)
                            _error.postValue(null)
                            _state.postValue(ScreenState.LOADING)
                        }, {
                            onError(error(it))
                        })
                }
            })
    }

    /**
     * Loads one card by id, using the same flow as renewCard.
     */
    fun getCardDetails(
        token: String,
        cardId: String,
        onSuccess: (PaywithMoonCard) -> Unit,
        onError: (String) -> Unit
    ) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.getCardDetails(token, cardId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            }, {
                // The shadowing token is the value that createRefreshToken produced.
                createRefreshToken { token ->
                    serverRepository.getCardDetails(token,
                        cardId
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            onSuccess(it)
                            _error.postValue(null)
                            _state.postValue(ScreenState.LOADING)
                        }, {
                            onError(error(it))
                        })
                }
            })
    }

    /**
     * The same cardIds list is wrapped again for the retry, so changing it between calls changes
     * what the retry sends.
     */
    fun combineCards(
        token: String,
        cardIds: ArrayList<Int>,
        onSuccess: (CombineCardsResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.combineCards(token,
            CombineCardsDO(cardIds)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            }, {
                // The retry sends the refreshed token.
                createRefreshToken {
                    serverRepository.combineCards(it,
                        CombineCardsDO(cardIds)
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            onSuccess(it)
                            _error.postValue(null)
                            _state.postValue(ScreenState.LOADING)
                        }, {
                            onError(error(it))
                        })
                }
            })
    }

    fun addToGooglePay(packageManager: PackageManager, mainContext: Context, cardNumber: String) {
        // The package lookup is the install check, because getPackageInfo throws
        // NameNotFoundException for an absent package.
        var isInstalled = true
        try {
            packageManager.getPackageInfo("com.google.android.apps.walletnfcrel", PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            isInstalled = false
            Toast.makeText(mainContext, "Google Pay not installed", Toast.LENGTH_SHORT).show()
        }

        if (isInstalled) {
            // This can return null when the installed package has no launcher activity.
            val launchIntent = packageManager.getLaunchIntentForPackage("com.google.android.apps.walletnfcrel")
            if (launchIntent != null) {
                Toast.makeText(mainContext, "Visa card number copied to clipboard.", Toast.LENGTH_SHORT).show()
                // A null clipboard service is skipped by the safe call below, but the app is still
                // launched.
                val clipboardManager = ContextCompat.getSystemService(
                    mainContext,
                    ClipboardManager::class.java
                )

                // The label only describes the clip; receiving apps paste the card number text.
                val clipData = ClipData.newPlainText("visaCardNumber", cardNumber)
                clipboardManager?.setPrimaryClip(clipData)
                // The number is copied before launching, so it is already on the clipboard when
                // the wallet opens.
                mainContext.startActivity(launchIntent)
            } else {
                Toast.makeText(mainContext, "Error launching Google Pay", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * IDLE is only the initial value, and LOADING is the only state this class posts.
     */
    enum class ScreenState {
        IDLE,
        LOADING
    }
}
