/*
 * Loads the task list for the token this function receives and passes it to onSuccess on the main
 * thread. A failure becomes a string from the view model's error mapping and goes to onError.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.getTasksResponse

internal class GetTasksCallback(
    private val viewModel: AccountViewModel,
    private val onSuccess: ((getTasksResponse) -> Unit),
    private val onError: ((String) -> Unit)
) : Function1<String, Unit> {

    override operator fun invoke(it: String) {
        // The token comes only from the invoke argument. This object keeps no state between calls,
        // so each invocation subscribes to a fresh request.
        viewModel.serverRepository.getTasks(it)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    onSuccess(response)
                    viewModel._error.postValue(null)
                    viewModel._state.postValue(AccountViewModel.ScreenState.LOADING)
                },
                { e ->
                    onError(viewModel.error(e))
                }
            )
    }
}
