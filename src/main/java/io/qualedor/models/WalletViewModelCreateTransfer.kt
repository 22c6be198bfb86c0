/*
 * Starts a transfer. The captured amount, source currency and deposit address are packed into
 * CreateTransferDO and sent with the captured token. On success the response goes to onSuccess,
 * then the error is cleared and LOADING is posted. On failure, onError receives the view model's
 * message for the throwable.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.CreateTransferDO
import io.qualedor.repo.data.CreateTransferResponse

internal class CreateTransferAction(private val viewModel: WalletViewModel,
                           private val token: String,
                           private val amount: String,
                           private val sourceCurrency: String,
                           private val depositAddress: String,
                           private val onSuccess: (CreateTransferResponse) -> Unit,
                           private val onError: (String) -> Unit) : Function1<String, Unit> {

    /**
     * The string argument only satisfies Function1<String, Unit>; it is not sent.
     */
    override fun invoke(it: String) {
        viewModel.serverRepository.createTransfer(
            token, CreateTransferDO(amount, sourceCurrency, depositAddress)
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                onSuccess(it)
                viewModel._error.postValue(null)
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                onError(viewModel.error(it))
            })
    }
}
