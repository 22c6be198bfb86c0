package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.PaymentItem

/**
 * Fetches payments with the token passed to invoke. onSuccess receives the list on the main thread
 * and may get an empty list.
 */
internal class PaymentsFetcher(
    private val viewModel: WalletViewModel,
    private val onSuccess: (ArrayList<PaymentItem>) -> Unit,
    private val onError: (String?) -> Unit
) : (String) -> Unit {
    override fun invoke(token: String) {
        viewModel.serverRepository
            .getPayments(token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess.invoke(it)
                viewModel._error.postValue(null)
                // Every success sets LOADING, matching the other fetchers.
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                onError.invoke(viewModel.error(it))
            })
    }
}
