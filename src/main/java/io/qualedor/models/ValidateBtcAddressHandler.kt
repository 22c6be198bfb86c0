/*
 * When invoked, asks the server repository to validate the given BTC address, sent with the token
 * as a ValidateBTCAddressDO, on the io scheduler, and hands the outcome back on the Android main
 * thread.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.ValidateBTCAddressDO
import io.qualedor.repo.data.ValidateBTCAddressResponse

class ValidateBtcAddressHandler(private val viewModel: WalletViewModel,  private val token: String, private val address: String, private val onSuccess: (data: ValidateBTCAddressResponse) -> Unit, private val onError: (error: String) -> Unit): (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.serverRepository.validateBtcAddress(token, ValidateBTCAddressDO(address))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({
                    onSuccess(it)
                    // After a successful check the shared view model state is reset: the error is
                    // cleared, then LOADING is posted.
                    viewModel._error.postValue(null)
                    viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
                }, {
                    onError(viewModel.error(it))
                })
    }
}
