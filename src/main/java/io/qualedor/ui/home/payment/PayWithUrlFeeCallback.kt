package io.qualedor.ui.home.payment

import io.qualedor.repo.data.FeeEstimateResponse
import kotlin.jvm.internal.Ref

/**
 * Fee callback for paying a URL: shows the network fee and the total for the USD amount, as the
 * confirm step does.
 */
class PayWithUrlFeeCallback(
    private val fragment: PayFragment,
    private val token: String,
    private val amountUSD: Ref.ObjectRef<Double>,
) : (FeeEstimateResponse) -> Unit {

    override fun invoke(it: FeeEstimateResponse) {
        // Copies the amount into the nullable Ref that PayFragmentConfirmFeeEstimate takes. The
        // value is read when the fee arrives, not when this callback is built.
        val usdAmount = Ref.ObjectRef<Double?>().apply { element = amountUSD.element }
        PayFragmentConfirmFeeEstimate(fragment, token, usdAmount).invoke(it)
    }
}
