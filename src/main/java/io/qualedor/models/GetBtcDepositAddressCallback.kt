/*
 * Fetches the BTC deposit address for a token and saves it in AppPreferences. It takes no success
 * or error callbacks, so its only visible effects are the stored address and the view model's
 * error and state values.
 */
package io.qualedor.models

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.preferences.AppPreferences

internal class GetBtcDepositAddressCallback(
    private val viewModel: AccountViewModel,
    private val context: Context
) : Function1<String, Unit> {

    override operator fun invoke(it: String) {
        viewModel.serverRepository.getBtcDepositAddress(it)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    AppPreferences.getInstance(context).putBtcDepositAddress(response.btcDepositAddress)
                    // These are posted only after the address is handed to AppPreferences. On
                    // failure the empty error consumer runs instead, so nothing is stored and
                    // neither value changes.
                    viewModel._error.postValue(null)
                    viewModel._state.postValue(AccountViewModel.ScreenState.LOADING)

                },
                { /* errors are ignored */ }
            )
    }
}
