/*
 * Requests a purchase URL from the server for amount, destCurrency, orderType and source, using
 * the token given at construction. Invoking the function subscribes on the io scheduler and
 * observes on the main thread. On success it calls onSuccess and then resets the model's error and
 * state; on failure it passes a message string to onError.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.generatePurchaseUrlDO
import io.qualedor.repo.data.generatePurchaseUrlResponse

internal class GeneratePurchaseUrlRequest(private val model: WalletViewModel, private val token: String, private val amount: String, private val destCurrency: String, private val orderType: String, private val source: String,
    private val onSuccess: (generatePurchaseUrlResponse) -> Unit, private val onError: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        // The four values are packed, in this order, into a single generatePurchaseUrlDO body.
        model.serverRepository.generatePurchaseUrl(token, generatePurchaseUrlDO(amount, destCurrency, orderType, source)).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe( {
                Companion.handleSuccess(onSuccess, model, it)
            }, {
                Companion.handleError(onError, model, it)
            })
    }

    companion object {

        private fun handleSuccess(onSuccess: (generatePurchaseUrlResponse) -> Unit, model: WalletViewModel, response: generatePurchaseUrlResponse) {
            onSuccess(response)
            model._error.postValue(null)
            model._state.postValue(WalletViewModel.ScreenState.LOADING)
        }

        private fun handleError(onError: (String) -> Unit, model: WalletViewModel, e: Throwable) {
            onError(model.error(e))
        }
    }
}
