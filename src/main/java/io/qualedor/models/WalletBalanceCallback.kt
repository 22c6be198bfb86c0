/*
 * Fetches the wallet balance when invoked, using the string argument as the repository input. The
 * response or a mapped error message goes to the caller on the Android main thread.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.GetBalanceResponse

internal class WalletBalanceCallback (
    private val viewModel: WalletViewModel,
    private val onSuccess: (GetBalanceResponse) -> Unit,
    private val onError: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
        // No token is held here, so the string passed to invoke goes straight to getBalance.
        viewModel.serverRepository.getBalance(it)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                viewModel._error.postValue(null)
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                // On failure no error or state is posted to the view model; only onError is
                // called.
                onError(viewModel.error(it))
            })
    }
}
