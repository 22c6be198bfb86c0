/*
 * Asks the server for a pay link built from invoice, amount and notes, which are fixed at
 * construction along with the token. The call is subscribed on the io scheduler and observed on
 * the main thread, so onSuccess and onError both run there.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.generatePayLinkDO
import io.qualedor.repo.data.generatePayLinkResponse

internal class GeneratePayLinkRequest(private val model: WalletViewModel, private val token: String, private val invoice: String, private val amount: String, private val notes: String,
    private val onSuccess: (generatePayLinkResponse) -> Unit, private val onError: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        model.serverRepository.generatePayLink(token, generatePayLinkDO(invoice, amount, notes)).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe( {
                Companion.handleSuccess(onSuccess, model, it)
            }, {
                Companion.handleError(onError, model, it)
            })
    }

    companion object {

        private fun handleSuccess(onSuccess: (generatePayLinkResponse) -> Unit, model: WalletViewModel, response: generatePayLinkResponse) {
            // The callback runs first. The cleared error and the LOADING state are posted
            // afterwards, and postValue delivers them on a later main-thread pass.
            onSuccess(response)
            model._error.postValue(null)
            model._state.postValue(WalletViewModel.ScreenState.LOADING)
        }

        private fun handleError(onError: (String) -> Unit, model: WalletViewModel, e: Throwable) {
            onError(model.error(e))
        }
    }
}
