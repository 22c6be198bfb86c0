/*
 * Sends an LNURL pay request through the view model's server repository when invoked as a (String)
 * -> Unit. The response or an error message goes to the caller's lambdas on the Android main
 * thread.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.LnUrlPayDO
import io.qualedor.repo.data.LnUrlPayResponse

internal class LnUrlPayCallback (
    private val viewModel: WalletViewModel,
    private val token: String,
    private val amount: String,
    private val callback: String,
    private val notes: String,
    private val onSuccess: (LnUrlPayResponse) -> Unit,
    private val onError: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
        // The string passed to invoke is not used here; the request carries the token given at
        // construction, with amount, callback and notes wrapped in one LnUrlPayDO.
        viewModel.serverRepository.lnUrlPay(token, LnUrlPayDO(amount, callback, notes))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                viewModel._error.postValue(null)
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                onError(viewModel.error(it))
            })
    }
}
