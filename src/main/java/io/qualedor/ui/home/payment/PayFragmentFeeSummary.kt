/*
 * Fills the main screen's network fee, total and amount fields. The BTC fixed fee is converted to
 * USD at the fetched price, and the amount is read from walletViewModel.usdAmount.
 */
package io.qualedor.ui.home.payment

import io.qualedor.extension.toDollarString
import io.qualedor.repo.data.BtcCurrentPriceResponse
import io.qualedor.repo.data.FeeEstimateResponse
import kotlin.jvm.internal.Ref

class PayFragmentFeeSummary(
    private val payFragment: PayFragment,
    private val feeEstimateResponse: Ref.ObjectRef<FeeEstimateResponse>
) : Function1<BtcCurrentPriceResponse, Unit> {
    override fun invoke(it: BtcCurrentPriceResponse) {
        // Whole-dollar part only, with commas removed: "43,251.78" gives 43251.
        val btcPriceUSD =
            it.bpi.USD.rate.split(".").get(0).replace(",", "")
        // A null fixed fee counts as zero. The !! throws if the Ref is empty.
        val usdFee = (feeEstimateResponse.element!!.btcFixedFee?.toDouble() ?: 0.0) *
            btcPriceUSD.toDouble()

        // For example, an amount of 20 with a fee of 4.3251 gives a total of 24.3251 before dollar
        // formatting.
        val totalAmount =
            payFragment.walletViewModel.usdAmount.toDouble() + usdFee
        payFragment.binding.txtNetworkFee.setText(toDollarString(usdFee))
        payFragment.binding.txtTotalAmount.setText(toDollarString(totalAmount))
        payFragment.binding.txtAmountToPay.setText(
            toDollarString(
                payFragment.walletViewModel.usdAmount.toDouble()
            )
        )
    }
}
