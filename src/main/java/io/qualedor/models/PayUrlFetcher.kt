package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.getPayUrlResponse

/**
 * The invoke argument is ignored, and getPayUrl always receives the constructor token. subscribeOn
 * moves the request to io regardless of where it sits in the chain.
 */
internal class PayUrlFetcher(
    private val viewModel: WalletViewModel,
    private val token: String,
    private val onSuccess: (getPayUrlResponse) -> Unit,
    private val onError: (String?) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.serverRepository
            .getPayUrl(token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // A success clears any earlier error after the callback.
                onSuccess.invoke(it)
                viewModel._error.postValue(null)
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                onError.invoke(viewModel.error(it))
            })
    }
}
