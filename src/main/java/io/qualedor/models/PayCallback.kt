/*
 * Sends a payment built from the address, currency, amounts, description and a send-max flag when
 * invoked. The response or a mapped error message goes to the caller on the Android main thread.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.PayDO
import io.qualedor.repo.data.PayResponse
import kotlin.jvm.internal.Ref

internal class PayCallback (
    private val viewModel: WalletViewModel,
    private val address: String,
    private val currency: String,
    private val usdAmount: String,
    private val amount: String,
    private val description: String,
    private val sendMaxAmount: Ref.BooleanRef,
    private val onSuccess: (PayResponse) -> Unit,
    private val onError: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
        // The string passed to invoke is the first argument of the pay request.
        viewModel.serverRepository.pay(
            it,
                PayDO(address, currency, usdAmount, amount, description, sendMaxAmount.element)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                onSuccess(it)
                viewModel._error.postValue(null)
                viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
            }, {
                onError(viewModel.error(it))
            })
    }
}
