package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.GetIntersetRatesResponse

internal class InterestRatesFetcher(
    private val viewModel: WalletViewModel,
    private val token: String,
    private val onSuccess: (GetIntersetRatesResponse) -> Unit,
    private val onError: (String?) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.serverRepository
            .getInterestRates(token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess.invoke(it)
                // After the caller's callback has run, the shared error is cleared and the screen
                // state is set to LOADING.
                viewModel._error.postValue(null)
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                onError.invoke(viewModel.error(it))
            })
    }
}
