/*
 * Fetches the current BTC price for the token passed to invoke. The response goes to onSuccess on
 * the main thread, or a message string goes to onError. The network call is subscribed on the io
 * scheduler.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.BtcCurrentPriceResponse

internal class GetBtcCurrentPriceRequest(private val model: WalletViewModel,
    private val onSuccess: (BtcCurrentPriceResponse) -> Unit, private val onError: (String) -> Unit) : (String) -> Unit {
    override fun invoke(token: String) {
        model.serverRepository.getBtcCurrentPrice(token).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe( {
                Companion.handleSuccess(onSuccess, model, it)
            }, {
                Companion.handleError(onError, model, it)
            })
    }

    companion object {

        private fun handleSuccess(onSuccess: (BtcCurrentPriceResponse) -> Unit, model: WalletViewModel, response: BtcCurrentPriceResponse) {
            onSuccess(response)
            // This runs only after a successful response. It clears any previous error message and
            // posts LOADING to the model's state.
            model._error.postValue(null)
            model._state.postValue(WalletViewModel.ScreenState.LOADING)
        }

        private fun handleError(onError: (String) -> Unit, model: WalletViewModel, e: Throwable) {
            onError(model.error(e))
        }
    }
}
