/*
 * Sends an LNURL withdraw request for a fixed amount and lnurl when invoked. The repository call
 * runs on the io scheduler, and its result comes back on the Android main thread.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.LnUrlWithdrawDO
import io.qualedor.repo.data.LnUrlWithdrawResponse

internal class LnUrlWithdrawCallback (
    private val viewModel: WalletViewModel,
    private val token: String,
    private val amount: String,
    private val lnurl: String,
    private val onSuccess: (LnUrlWithdrawResponse) -> Unit,
    private val onError: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
            viewModel.serverRepository.lnUrlWithdraw(token, LnUrlWithdrawDO(amount, lnurl))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // The caller's handler runs before the view model's error is cleared and its
                    // state set to LOADING, so the handler runs before either value is posted.
                    onSuccess(it)
                    viewModel._error.postValue(null)
                    viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
                }, {
                    onError(viewModel.error(it))
                })
    }
}
