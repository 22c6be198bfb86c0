/*
 * Fills the confirm screen's network fee, total and amount fields by converting the BTC fixed fee
 * to USD at the fetched price.
 */
package io.qualedor.ui.home.payment

import io.qualedor.extension.toDollarString
import io.qualedor.repo.data.BtcCurrentPriceResponse
import io.qualedor.repo.data.FeeEstimateResponse
import kotlin.jvm.internal.Ref

class PayFragmentConfirmFeeSummary(
    private val feeEstimateResponse: Ref.ObjectRef<FeeEstimateResponse>,
    private val usdAmount: Ref.ObjectRef<Double?>,
    private val payFragment: PayFragment
) : Function1<BtcCurrentPriceResponse, Unit> {
    override fun invoke(it: BtcCurrentPriceResponse) {
        // Keeps only the whole-dollar part of the rate text and removes its thousands separators.
        // For example, "43,251.78" becomes "43251", so cents of the price are dropped.
        val btcPriceUSD =
            it.bpi.USD.rate.split(".").get(0).replace(",", "")
        // A missing fixed fee counts as zero. For example, 0.0001 BTC at 43251 gives 4.3251 USD.
        // The !! throws if the Ref was never filled.
        val usdFee = (feeEstimateResponse.element!!.btcFixedFee?.toDouble() ?: 0.0) *
            btcPriceUSD.toDouble()

        // A null amount adds zero to the total, while the amount field below is left empty in that
        // case.
        val totalAmount =
            (usdAmount?.element ?: 0.0) + usdFee
        payFragment.binding.txtNetworkFeeConfirm.setText(toDollarString(usdFee))
        payFragment.binding.txtTotalAmountConfirm.setText(toDollarString(totalAmount))
        payFragment.binding.txtAmountToPayConfirm.setText(
            usdAmount?.element?.let { it1 ->
                toDollarString(
                    it1
                )
            } ?: ""
        )
    }
}
