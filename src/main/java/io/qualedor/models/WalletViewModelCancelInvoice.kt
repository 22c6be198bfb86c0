/*
 * Cancels an invoice: invoke passes its string argument and the captured invoice, wrapped in
 * CancelInvoiceDO, to the repository, then reports the response, or a message built from the
 * failure, through the supplied callbacks on the main thread.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.CancelInvoiceDO
import io.qualedor.repo.data.MessageResponse

internal class CancelInvoiceAction(private val viewModel: WalletViewModel,
                          private val invoice: String,
                          private val onSuccess: (MessageResponse) -> Unit,
                          private val onError: (String) -> Unit) : Function1<String, Unit> {

    override fun invoke(it: String) {
        // subscribeOn applies to the request wherever it sits in the chain, so the call runs on an
        // IO thread while observeOn moves both callbacks to the main thread.
        viewModel.serverRepository.cancelInvoice(it, CancelInvoiceDO(invoice)).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                onSuccess(it)
                viewModel._error.postValue(null)
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                // On failure only onError runs; _error and _state keep their earlier values.
                onError(viewModel.error(it))
            })
    }
}
