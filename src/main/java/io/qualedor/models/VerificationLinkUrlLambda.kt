/*
 * Requests a verification link URL from the server repository with the given token and hands the
 * typed response to the caller. Work is subscribed on the IO scheduler and observed on the Android
 * main thread.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.getVerificationLinkUrlResponse

class VerificationLinkUrlLambda(
    private val model: AccountViewModel,
    private val onSuccess: ((getVerificationLinkUrlResponse) -> Unit),
    private val onError: ((String) -> Unit)
) : ((String) -> kotlin.Unit) {

    override fun invoke(token: String) {
        model.serverRepository.getVerificationLinkUrl(token)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    handleSuccess(onSuccess, model, response)
                }, { e ->
                    handleError(onError, model, e)
                })
    }

    /**
     * onSuccess runs before the model's error is cleared and LOADING is posted, so any reaction to
     * the response happens before these model updates.
     */
    private fun handleSuccess(
        onSuccess: ((getVerificationLinkUrlResponse) -> Unit),
        model: AccountViewModel,
        response: getVerificationLinkUrlResponse
    ) {
        onSuccess(response)
        model._error.postValue(null)
        model._state.postValue(AccountViewModel.ScreenState.LOADING)
    }

    /**
     * Errors are turned into text by the model before onError sees them.
     */
    private fun handleError(onError: (String) -> Unit, model: AccountViewModel, it: Throwable) {
        onError(model.error(it))
    }
}
