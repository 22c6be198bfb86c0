/*
 * Fetches sparks transactions with the token held at construction whenever invoked. The response
 * or an error message reaches the caller's lambdas on the Android main thread.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.getSparksTransactionsResponse

internal class SparksTransactionsCallback  (
    private val viewModel: WalletViewModel,
    private val token: String,
    private val onSuccess: (getSparksTransactionsResponse) -> Unit,
    private val onError: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
        // The invoke argument is not used; each call makes a new repository request with the same
        // token.
        viewModel.serverRepository.getSparksTransactions(token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                viewModel._error.postValue(null)
                // The state posted after a success is LOADING.
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                onError(viewModel.error(it))
            })
    }
}
