/*
 * Submits a new username together with a referral id to the server repository, using the supplied
 * token. Subscription happens on the IO scheduler and callbacks run on the Android main thread. On
 * success the caller's callback runs first, and then the model's error is cleared and its state is
 * set to LOADING.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.MessageResponse
import io.qualedor.repo.data.UpdateUsernameDO

class UpdateUsernameLambda(
    private val model: AccountViewModel,
    private val newUsername: String,
    private val referralId: String,
    private val onSuccess: ((MessageResponse) -> Unit),
    private val onError: ((String) -> Unit)
) : ((String) -> kotlin.Unit) {

    override fun invoke(token: String) {
        // Username and referral id are fixed at construction, so only the token varies between
        // invocations.
        model.serverRepository.updateUsername(token, UpdateUsernameDO(newUsername, referralId))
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

    private fun handleError(onError: (String) -> Unit, model: AccountViewModel, it: Throwable) {
        onError(model.error(it))
    }

}
