/*
 * Asks the server repository to verify the phone with the supplied token, sending no other data.
 * The result is observed on the Android main thread after subscribing on the IO scheduler. Success
 * notifies the caller, then clears the model's error and posts LOADING.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.MessageResponse

class VerifyPhoneLambda(
    private val model: AccountViewModel,
    private val onSuccess: ((MessageResponse) -> Unit),
    private val onError: ((String) -> Unit)
) : ((String) -> kotlin.Unit) {

    override fun invoke(token: String) {
        model.serverRepository.verifyPhone(token)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    handleSuccess(onSuccess, model, response)
                }, { e ->
                    handleError(onError, model, e)
                })
    }

    private fun handleSuccess(
        onSuccess: ((MessageResponse) -> Unit),
        model: AccountViewModel,
        response: MessageResponse
    ) {
        onSuccess(response)
        model._error.postValue(null)
        model._state.postValue(AccountViewModel.ScreenState.LOADING)
    }

    /**
     * The throwable never reaches the caller; only the model's string for it does.
     */
    private fun handleError(onError: (String) -> Unit, model: AccountViewModel, it: Throwable) {
        onError(model.error(it))
    }
}
