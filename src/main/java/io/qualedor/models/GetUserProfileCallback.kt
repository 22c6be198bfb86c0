/*
 * Fetches the user profile for a token and delivers it to onSuccess, or delivers the view model's
 * error message to onError. The view model's error and state are reset only after a successful
 * response.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.getProfileResponse

internal class GetUserProfileCallback(
    private val viewModel: AccountViewModel,
    private val onSuccess: ((getProfileResponse) -> Unit),
    private val onError: ((String) -> Unit)
) : Function1<String, Unit> {

    override operator fun invoke(it: String) {
        viewModel.serverRepository.getUserProfile(it)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    onSuccess(response)
                    // Because these follow onSuccess, a handler that itself posts to _error or
                    // _state has its values replaced by null and LOADING.
                    viewModel._error.postValue(null)
                    viewModel._state.postValue(AccountViewModel.ScreenState.LOADING)
                },
                { e ->
                    onError(viewModel.error(e))
                }
            )
    }
}
