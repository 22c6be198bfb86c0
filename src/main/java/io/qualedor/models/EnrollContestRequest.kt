/*
 * Enrolls entries into the contest named by contestId each time this function is invoked, using
 * the token and values fixed at construction. The call runs on the io scheduler and its result is
 * delivered on the main thread, either to onSuccess or, as a message string, to onError.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.MessageResponse
import io.qualedor.repo.data.enrollContestDO

internal class EnrollContestRequest(private val model: WalletViewModel, private val token: String, private val contestId: String, private val entries: String,
    private val onSuccess: (MessageResponse) -> Unit, private val onError: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        // The request body is built from entries alone, while contestId and token are passed as
        // separate arguments.
        model.serverRepository.enrollContest(token, contestId, enrollContestDO(entries)).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe( {
                Companion.handleSuccess(onSuccess, model, it)
            }, {
                Companion.handleError(onError, model, it)
            })
    }

    companion object {

        private fun handleSuccess(onSuccess: (MessageResponse) -> Unit, model: WalletViewModel, response: MessageResponse) {
            onSuccess(response)
            model._error.postValue(null)
            model._state.postValue(WalletViewModel.ScreenState.LOADING)
        }

        private fun handleError(onError: (String) -> Unit, model: WalletViewModel, e: Throwable) {
            onError(model.error(e))
        }
    }
}
