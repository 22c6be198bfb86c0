/*
 * Creates a rewards wallet for the string passed to invoke, which is the only input this action
 * sends, and reports the result through onSuccess or onError on the main thread.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.CreateRewardsWalletResponse

/**
 * Holds only the view model and callbacks, so the same instance can be invoked with different
 * strings, and each call sends its own request.
 */
internal class CreateRewardsWalletAction(private val viewModel: WalletViewModel,
                                private val onSuccess: (CreateRewardsWalletResponse) -> Unit,
                                private val onError: (String) -> Unit) : Function1<String, Unit> {

    override fun invoke(it: String) {
        viewModel.serverRepository.createRewardsWallet(it).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                onSuccess(it)
                viewModel._error.postValue(null)
                // LOADING is posted only on success, not when the request starts, so the state
                // does not change while the call is pending or after it fails.
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                onError(viewModel.error(it))
            })
    }
}
