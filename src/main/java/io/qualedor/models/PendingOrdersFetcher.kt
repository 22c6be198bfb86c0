package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.getPendingOrdersDO

internal class PendingOrdersFetcher(
    private val viewModel: WalletViewModel,
    private val onSuccess: (getPendingOrdersDO) -> Unit,
    private val onError: (String?) -> Unit
) : (String) -> Unit {
    override fun invoke(token: String) {
        viewModel.serverRepository
            .getPendingOrders(token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess.invoke(it)
                // Each success clears the shared error and posts LOADING.
                viewModel._error.postValue(null)
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                onError.invoke(viewModel.error(it))
            })
    }
}
