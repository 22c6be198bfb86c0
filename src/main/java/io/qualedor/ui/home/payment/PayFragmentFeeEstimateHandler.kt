/*
 * First step of the fee chain for the main pay screen. Given a fee estimate, it requests the
 * current BTC price and hands the estimate to PayFragmentFeeSummary. Price errors are passed to a
 * no-op.
 */
package io.qualedor.ui.home.payment

import io.qualedor.repo.data.FeeEstimateResponse
import kotlin.jvm.internal.Ref

class PayFragmentFeeEstimateHandler(
    private val payFragment: PayFragment,
    private val token: String?
) : Function1<FeeEstimateResponse, Unit> {
    override fun invoke(it: FeeEstimateResponse) {
        // Held in a Ref so the later price callback can reach the estimate.
        val feeEstimateResponse = Ref.ObjectRef<FeeEstimateResponse>()
        feeEstimateResponse.element = it
        payFragment.walletViewModel.getBtcCurrentPrice(
            token.toString(),
            PayFragmentFeeSummary(
                payFragment,
                feeEstimateResponse
            ),
            PayFragmentIgnoreStringTwo
        )
    }
}
