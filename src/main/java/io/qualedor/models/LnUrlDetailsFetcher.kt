package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.getLnUrlDetailsDO
import io.qualedor.repo.data.getLnUrlDetailsResponse

internal class LnUrlDetailsFetcher(
    private val viewModel: WalletViewModel,
    private val token: String,
    private val lnUrl: String,
    private val onSuccess: (getLnUrlDetailsResponse) -> Unit,
    private val onError: (String?) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.serverRepository
            .getLnUrlDetails(token, getLnUrlDetailsDO(lnUrl))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess.invoke(it)
                // Each success clears the view model's error and posts LOADING as the screen
                // state, after onSuccess has run. A failure leaves both untouched and only calls
                // onError.
                viewModel._error.postValue(null)
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                onError.invoke(viewModel.error(it))
            })
    }
}
