/*
 * Requests a sell URL for amount each time the function is invoked, using the token given at
 * construction. The work runs on the io scheduler and the result reaches the main thread, where
 * success calls onSuccess before clearing the model's error and posting LOADING.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.generateSellUrlDO
import io.qualedor.repo.data.generateSellUrlResponse

internal class GenerateSellUrlRequest(private val model: WalletViewModel, private val token: String, private val amount: String,
    private val onSuccess: (generateSellUrlResponse) -> Unit, private val onError: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        model.serverRepository.generateSellUrl(token, generateSellUrlDO(amount)).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe( {
                Companion.handleSuccess(onSuccess, model, it)
            }, {
                Companion.handleError(onError, model, it)
            })
    }

    companion object {

        private fun handleSuccess(onSuccess: (generateSellUrlResponse) -> Unit, model: WalletViewModel, response: generateSellUrlResponse) {
            onSuccess(response)
            model._error.postValue(null)
            model._state.postValue(WalletViewModel.ScreenState.LOADING)
        }

        private fun handleError(onError: (String) -> Unit, model: WalletViewModel, e: Throwable) {
            // Failures never reach onSuccess, and the model's error and state stay as they were.
            // onError gets the message that model.error produces.
            onError(model.error(e))
        }
    }
}
