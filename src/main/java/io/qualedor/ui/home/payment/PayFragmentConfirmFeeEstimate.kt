/*
 * First step of the fee chain for the confirm screen. When a fee estimate arrives, it requests the
 * current BTC price and passes the estimate and amount to PayFragmentConfirmFeeSummary, which
 * fills the confirm fields.
 */
package io.qualedor.ui.home.payment

import io.qualedor.repo.data.FeeEstimateResponse
import kotlin.jvm.internal.Ref

class PayFragmentConfirmFeeEstimate(
    private val payFragment: PayFragment,
    private val token: String?,
    private val usdAmount: Ref.ObjectRef<Double?>
) : Function1<FeeEstimateResponse, Unit> {
    override fun invoke(it: FeeEstimateResponse) {
        // The estimate is wrapped in a Ref so the price callback can read it once the second
        // request returns.
        val feeEstimateResponse = Ref.ObjectRef<FeeEstimateResponse>()
        feeEstimateResponse.element = it
        // A null token becomes the text "null". Price errors go to a no-op, so a failed fetch
        // leaves the confirm fields unchanged.
        payFragment.walletViewModel.getBtcCurrentPrice(
            token.toString(),
            PayFragmentConfirmFeeSummary(
                feeEstimateResponse,
                usdAmount,
                payFragment
            ),
            PayFragmentIgnoreStringFive
        )
    }
}
