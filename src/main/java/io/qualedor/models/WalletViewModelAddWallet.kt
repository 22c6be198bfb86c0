/*
 * Sends an add-wallet request for the captured token on an IO thread and hands the outcome to the
 * caller's callbacks on the main thread, clearing the view model's error and posting the LOADING
 * state only after a success.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.AddWalletResponse

internal class AddWalletAction(private val viewModel: WalletViewModel,
                      private val token: String,
                      private val onSuccess: (AddWalletResponse) -> Unit,
                      private val onError: (String) -> Unit) : Function1<String, Unit> {

    /**
     * The string argument is not read; the request uses the token given at construction.
     */
    override fun invoke(it: String) {
        viewModel.serverRepository.addWallet(token).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                onSuccess(it)
                // Runs after onSuccess returns, so a success always leaves the error empty.
                viewModel._error.postValue(null)
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                onError(viewModel.error(it))
            })
    }
}
