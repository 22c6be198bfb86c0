/*
 * Requests an order URL for the captured token. A response goes to onSuccess and then clears the
 * view model's error and posts LOADING, while a failure is turned into a string by the view
 * model's error method and handed to onError.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.CreateOrderUrlResponse

internal class CreateOrderUrlAction(private val viewModel: WalletViewModel,
                           private val token: String,
                           private val onSuccess: (CreateOrderUrlResponse) -> Unit,
                           private val onError: (String) -> Unit) : Function1<String, Unit> {

    /**
     * The invoked string is not used; only the constructor token reaches the repository.
     */
    override fun invoke(it: String) {
        viewModel.serverRepository.createOrderUrl(token).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                onSuccess(it)
                viewModel._error.postValue(null)
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                onError(viewModel.error(it))
            })
    }
}
