/*
 * Fetches spark cash transactions with the stored token when invoked. Work is subscribed on the io
 * scheduler and delivered on the Android main thread.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.sparkcash.getSparkCashTransactionsResponse

internal class SparkCashTransactionsCallback  (
    private val viewModel: WalletViewModel,
    private val token: String,
    private val onSuccess: (getSparkCashTransactionsResponse) -> Unit,
    private val onError: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
        viewModel.serverRepository.getSparkCashTransactions(token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // On success, onSuccess runs first; then the view model's error is posted as null
                // and its state as LOADING.
                onSuccess(it)
                viewModel._error.postValue(null)
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                // Errors reach the caller only as the string returned by the view model's error
                // method.
                onError(viewModel.error(it))
            })
    }
}
