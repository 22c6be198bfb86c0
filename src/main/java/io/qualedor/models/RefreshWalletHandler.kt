/*
 * When invoked, requests a wallet refresh for the token on the io scheduler and reports back on
 * the Android main thread, to onSuccess with the response or to onError with the view model's
 * error text.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.MessageResponse

class RefreshWalletHandler(private val viewModel: WalletViewModel,  private val token: String, private val onSuccess: (data: MessageResponse) -> Unit, private val onError: (error: String) -> Unit): (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.serverRepository.refreshWallet(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    onSuccess(it)
                    // Runs only after onSuccess returns, clearing any earlier error.
                    viewModel._error.postValue(null)
                    viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
                }, {
                    onError(viewModel.error(it))
                })
    }
}
