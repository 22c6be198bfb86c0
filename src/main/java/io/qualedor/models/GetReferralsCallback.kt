/*
 * Fetches the referrals list for a token and delivers the result on the main thread to onSuccess,
 * or a view-model-mapped message to onError. On success it then resets the view model's error and
 * state.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.getReferralsResponse

internal class GetReferralsCallback(
    private val viewModel: AccountViewModel,
    private val onSuccess: ((getReferralsResponse) -> Unit),
    private val onError: ((String) -> Unit)
) : Function1<String, Unit> {

    override operator fun invoke(it: String) {
        viewModel.serverRepository.getReferrals(it)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    onSuccess(response)
                    // A null error together with LOADING is what success posts. A failure posts
                    // neither, so the previous error and state stay visible.
                    viewModel._error.postValue(null)
                    viewModel._state.postValue(AccountViewModel.ScreenState.LOADING)
                },
                { e ->
                    onError(viewModel.error(e))
                }
            )
    }
}
