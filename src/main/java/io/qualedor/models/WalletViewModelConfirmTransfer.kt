/*
 * Confirms a transfer by sending the captured transfer reference, wrapped in ConfirmTransferDO,
 * with the captured token. A success goes to onSuccess before the view model's error is reset and
 * its state set to LOADING, and a failure reaches onError as text.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.ConfirmTransferDO
import io.qualedor.repo.data.MessageResponse

internal class ConfirmTransferAction(private val viewModel: WalletViewModel,
                            private val token: String,
                            private val transferRefID: String,
                            private val onSuccess: (MessageResponse) -> Unit,
                            private val onError: (String) -> Unit) : Function1<String, Unit> {

    /**
     * Every request input is fixed at construction; the invoked string is not read.
     */
    override fun invoke(it: String) {
        viewModel.serverRepository.confirmTransfer(token, ConfirmTransferDO(transferRefID))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                onSuccess(it)
                // postValue queues the update for the main thread, so observers see the null error
                // and LOADING state only after onSuccess has returned.
                viewModel._error.postValue(null)
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                onError(viewModel.error(it))
            })
    }
}
