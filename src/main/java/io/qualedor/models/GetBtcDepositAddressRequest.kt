/*
 * Fetches the BTC deposit address for the token passed to invoke, running the call on the io
 * scheduler and delivering the outcome on the main thread. Unlike the wallet-creation request,
 * nothing from the response is stored on WalletViewModel here, and onSuccess receives the full
 * response.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.BtcAddressResponse

internal class GetBtcDepositAddressRequest(private val model: WalletViewModel,
    private val onSuccess: (BtcAddressResponse) -> Unit, private val onError: (String) -> Unit) : (String) -> Unit {
    override fun invoke(token: String) {
        model.serverRepository.getBtcDepositAddress(token).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe( {
                Companion.handleSuccess(onSuccess, model, it)
            }, {
                Companion.handleError(onError, model, it)
            })
    }

    companion object {

        private fun handleSuccess(onSuccess: (BtcAddressResponse) -> Unit, model: WalletViewModel, response: BtcAddressResponse) {
            onSuccess(response)
            model._error.postValue(null)
            model._state.postValue(WalletViewModel.ScreenState.LOADING)
        }

        private fun handleError(onError: (String) -> Unit, model: WalletViewModel, e: Throwable) {
            // model.error turns the throwable into text before onError sees it.
            onError(model.error(e))
        }
    }
}
