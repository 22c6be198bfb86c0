package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.PaymentInfoResponse

internal class PaymentInfoFetcher(
    private val viewModel: WalletViewModel,
    private val id: String,
    private val onSuccess: (PaymentInfoResponse) -> Unit,
    private val onError: (String?) -> Unit
) : (String) -> Unit {
    override fun invoke(token: String) {
        viewModel.serverRepository
            .getPaymentInfo(token, id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess.invoke(it)
                viewModel._error.postValue(null)
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                // Only onError runs here, so this fetcher leaves the view model's error and state
                // as they were on failure.
                onError.invoke(viewModel.error(it))
            })
    }
}
