/*
 * Turns a first and last name into a String-to-Unit function that, given a token, sends one Wyre
 * account creation request through the view model's server repository and reports the outcome
 * through the supplied callbacks.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.CreateWyreAccountDO
import io.qualedor.repo.data.MessageResponse

/**
 * Runs a Wyre account creation once with the token it is invoked with.
 */
internal class CreateWyreAccountCallback(
    private val viewModel: AccountViewModel,
    private val firstName: String,
    private val lastName: String,
    private val onSuccess: ((MessageResponse) -> Unit),
    private val onError: ((String) -> Unit)
) : Function1<String, Unit> {

    override operator fun invoke(it: String) {
        viewModel.serverRepository.createWyreAccount(
            it,
            CreateWyreAccountDO(firstName, lastName)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    onSuccess(response)
                    // This runs after onSuccess, so the caller's handler sees the old values. The
                    // error is cleared and the state set to LOADING only on success; a failure
                    // calls onError alone and leaves both untouched.
                    viewModel._error.postValue(null)
                    viewModel._state.postValue(AccountViewModel.ScreenState.LOADING)
                },
                { e ->
                    onError(viewModel.error(e))
                }
            )
    }
}
