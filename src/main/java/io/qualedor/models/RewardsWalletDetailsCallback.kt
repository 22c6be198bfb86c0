/*
 * Fetches rewards wallet details for the token held at construction when invoked. The success or
 * error lambda is called on the Android main thread.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.GetRewardsWalletDetailResponse

internal class RewardsWalletDetailsCallback  (
    private val viewModel: WalletViewModel,
    private val token: String,
    private val onSuccess: (GetRewardsWalletDetailResponse) -> Unit,
    private val onError: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
        // The string argument of invoke is ignored; only the stored token reaches the repository.
        viewModel.serverRepository.getRewardsWalletDetails(token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                viewModel._error.postValue(null)
                // After a success the screen state is set to LOADING, not to a finished state.
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                onError(viewModel.error(it))
            })
    }
}
