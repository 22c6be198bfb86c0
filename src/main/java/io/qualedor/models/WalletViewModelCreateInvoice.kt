/*
 * Creates an invoice from a description, a USD amount and an amount captured at construction, sent
 * as CreateInvoiceDO with the string that invoke receives. The repository call runs on an IO
 * thread, and its response or failure is delivered on the main thread.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.CreateInvoiceDO
import io.qualedor.repo.data.CreateInvoiceResponse

/**
 * The description and both amounts are passed on as the given strings; nothing here parses or
 * checks them.
 */
internal class CreateInvoiceAction(private val viewModel: WalletViewModel,
                          private val description: String,
                          private val usdAmount: String,
                          private val amount: String,
                          private val onSuccess: (CreateInvoiceResponse) -> Unit,
                          private val onError: (String) -> Unit) : Function1<String, Unit> {

    override fun invoke(it: String) {
        viewModel.serverRepository.createInvoice(it, CreateInvoiceDO(description, usdAmount, amount)).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                // The order is onSuccess, then the error reset, then LOADING, so code in onSuccess
                // still sees the previous error and state values.
                onSuccess(it)
                viewModel._error.postValue(null)
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                onError(viewModel.error(it))
            })
    }
}
