/*
 * Sends the wallet-creation call for the token passed to invoke and reports the outcome through
 * onSuccess or onError. The call is subscribed on the io scheduler and observed on the main
 * thread, so both handlers run on the main thread.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.CreateWalletResponse

internal class CreateWalletRequest(private val model: WalletViewModel, private val onSuccess: (CreateWalletResponse) -> Unit,
    private val onError: (String) -> Unit) : (String) -> Unit {
    override fun invoke(token: String) {
        model.serverRepository.createWallet(token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe( {
            Companion.handleSuccess(onSuccess, model, it)
        }, {
            Companion.handleError(onError, model, it)
        })
    }

    companion object {

        private fun handleSuccess(onSuccess: (CreateWalletResponse) -> Unit, model: WalletViewModel, response: CreateWalletResponse) {
            // These are set before onSuccess runs, so the callback already sees the new username
            // and lnurl on WalletViewModel.
            WalletViewModel.username = response.username
            WalletViewModel.lnurl = response.lnurl
            WalletViewModel.btcDepositAddress = WalletViewModel.btcDepositAddress
            onSuccess(response)
            model._error.postValue(null)
            model._state.postValue(WalletViewModel.ScreenState.LOADING)
        }

        private fun handleError(onError: (String) -> Unit, model: WalletViewModel, e: Throwable) {
            // onError receives the message text that model.error derives from the throwable, not
            // the throwable itself.
            onError(model.error(e))
        }
    }
}
