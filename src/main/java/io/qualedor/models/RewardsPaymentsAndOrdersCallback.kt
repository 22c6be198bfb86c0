/*
 * Fetches rewards payments and orders for one order type and currency when invoked. The repository
 * call runs on the io scheduler, and the caller's lambdas receive the result on the Android main
 * thread.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.getRewardsPaymentsAndOrdersDO

internal class RewardsPaymentsAndOrdersCallback  (
    private val viewModel: WalletViewModel,
    private val token: String,
    private val orderType: String,
    private val currency: String,
    private val onSuccess: (getRewardsPaymentsAndOrdersDO) -> Unit,
    private val onError: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
        viewModel.serverRepository.getRewardsPaymentsAndOrders(token, orderType, currency)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                viewModel._error.postValue(null)
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                // A failure goes only to onError, as a message made by the view model's error
                // method; the view model's error and state are not posted on this path.
                onError(viewModel.error(it))
            })
    }
}
