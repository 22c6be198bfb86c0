/*
 * Fetches payment and order details for the token passed to invoke. The getPaymentsAndOrdersDO
 * response goes to onSuccess, or a message string goes to onError. The call is subscribed on the
 * io scheduler and observed on the main thread.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.getPaymentsAndOrdersDO

internal class GetDetailPaymentsAndOrdersRequest(private val model: WalletViewModel,
    private val onSuccess: (getPaymentsAndOrdersDO) -> Unit, private val onError: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        model.serverRepository.getDetailPaymentsAndOrders(it).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                // Inside these lambdas, it is the emitted response or throwable, which shadows the
                // token parameter of invoke.
                Companion.handleSuccess(onSuccess, model, it)
            }, {
                Companion.handleError(onError, model, it)
            })
    }

    companion object {

        private fun handleSuccess(onSuccess: (getPaymentsAndOrdersDO) -> Unit, model: WalletViewModel, response: getPaymentsAndOrdersDO) {
            onSuccess(response)
            model._error.postValue(null)
            model._state.postValue(WalletViewModel.ScreenState.LOADING)
        }

        private fun handleError(onError: (String) -> Unit, model: WalletViewModel, e: Throwable) {
            onError(model.error(e))
        }
    }
}
