/*
 * Sends a status update for one task through the model's server repository when given a token. The
 * request runs on the IO scheduler, and the response or failure is delivered on the Android main
 * thread.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.MessageResponse
import io.qualedor.repo.data.UpdateTaskDO

class UpdateTaskLambda(
    private val model: AccountViewModel,
    private val taskId: String,
    private val status: String,
    private val onSuccess: ((MessageResponse) -> Unit),
    private val onError: ((String) -> Unit)
) : ((String) -> kotlin.Unit) {

    override fun invoke(token: String) {
        model.serverRepository.updateTask(token, UpdateTaskDO(taskId, status))
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    handleSuccess(onSuccess, model, response)
                }, { e ->
                    handleError(onError, model, e)
                })
    }

    /**
     * Calls the caller's callback first, then posts a null error and the LOADING state to the
     * model.
     */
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
     * Failures reach onError as the string the model's error method makes from the throwable.
     */
    private fun handleError(onError: (String) -> Unit, model: AccountViewModel, it: Throwable) {
        onError(model.error(it))
    }

}
