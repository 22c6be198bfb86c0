/*
 * Fetches a fee estimate from the view model's server repository using the token passed to invoke.
 * The request runs on an IO thread and both callbacks run on the main thread, and failures reach
 * onError as the view model's error text.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.FeeEstimateResponse

internal class FeeEstimateFetcher(
    private val viewModel: WalletViewModel,
    private val onSuccess: (FeeEstimateResponse) -> Unit,
    private val onError: (String?) -> Unit
) : (String) -> Unit {
    override fun invoke(token: String) {
        viewModel.serverRepository
            .getFeeEstimate(token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess.invoke(it)
                viewModel._error.postValue(null)
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                onError.invoke(viewModel.error(it))
            })
    }
}
