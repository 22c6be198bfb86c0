/*
 * Sends an email through the model's server repository once a token is supplied, then updates the
 * model's shared error and state values with the outcome. The request is subscribed on the IO
 * scheduler and results are observed on the Android main thread, so both callbacks run on the main
 * thread.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.MessageResponse
import io.qualedor.repo.data.sendEmailDO

/**
 * Callback that takes a token and sends an email with the stored subject and body, reporting through
 * the given callbacks.
 */
class SendEmailLambda(
    private val model: AccountViewModel,
    private val subject: String,
    private val body: String,
    private val onSuccess: ((MessageResponse) -> Unit),
    private val onError: ((String) -> Unit)
) : ((String) -> kotlin.Unit) {

    override fun invoke(token: String) {
        // The token passed in is what the request sends, while subject and body stay fixed from
        // construction.
        model.serverRepository.sendEmail(token, sendEmailDO(subject, body))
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
     * Failures reach onError as the string the model's error method builds from the throwable.
     */
    private fun handleError(onError: (String) -> Unit, model: AccountViewModel, it: Throwable) {
        onError(model.error(it))
    }
}
