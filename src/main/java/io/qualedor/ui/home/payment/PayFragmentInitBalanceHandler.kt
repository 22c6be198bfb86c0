/*
 * Converts a balance response to USD using the fragment's btcRate. The result is stored in
 * WalletViewModel as a dollar string with the "$" removed.
 */
package io.qualedor.ui.home.payment

import io.qualedor.extension.toDollarString
import io.qualedor.models.WalletViewModel
import io.qualedor.repo.data.GetBalanceResponse

class PayFragmentInitBalanceHandler(private val payFragment: PayFragment) :
    Function1<GetBalanceResponse, Unit> {
    override fun invoke(it: GetBalanceResponse) {
        // A null BTC balance counts as zero. For example, 0.5 BTC at a rate of 40000 gives 20000.
        val balance = it.btc?.toDouble() ?: 0.0
        val usdBalance = balance * payFragment.btcRate.toDouble()
        WalletViewModel.setCurrentUserWalletUSDBalance(
            toDollarString(usdBalance).replace("$", "")
        )

    }
}
