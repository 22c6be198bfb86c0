package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.getPaymentDetailsDO
import io.qualedor.repo.data.getPaymentDetailsResponse

/**
 * Unlike some sibling fetchers, this one sends the invoke argument as the token. The constructor's
 * address is wrapped in getPaymentDetailsDO, so one instance can be reused with a fresh token.
 */
internal class PaymentDetailsFetcher(
    private val viewModel: WalletViewModel,
    private val address: String,
    private val onSuccess: (getPaymentDetailsResponse) -> Unit,
    private val onError: (String?) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.serverRepository
            .getPaymentDetails(it, getPaymentDetailsDO(address))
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
