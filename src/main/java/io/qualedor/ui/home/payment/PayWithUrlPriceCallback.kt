/*
 * Turns the current BTC/USD price into a dollar value for a pending URL payment and moves the pay
 * screen to its confirm step. The BTC amount is read from a shared reference, a fee estimate
 * starts only when the fragment asks for one, and the confirm button pays the fragment's address.
 */
package io.qualedor.ui.home.payment

import android.view.View
import io.qualedor.extension.toDollarString
import io.qualedor.repo.data.BtcCurrentPriceResponse
import kotlin.jvm.internal.Ref

class PayWithUrlPriceCallback(
    private val amount: Ref.ObjectRef<String>,
    private val fragment: PayFragment,
    private val token: String,
) : (BtcCurrentPriceResponse) -> Unit {

    override fun invoke(it: BtcCurrentPriceResponse) {
        // Throws if the shared amount is null or not a number.
        val amountBTC = amount.element!!.toDouble() // btc
        // whole-dollar rate without thousands separators
        val price = it.bpi.USD.rate.split(".")[0].replace(",", "")
        val amountUSD = Ref.ObjectRef<Double>().apply {
            element = amountBTC * price.toDouble()
        }
        if (fragment.getFee) {
            fragment.binding.layoutFeeConfirm.visibility = View.VISIBLE
            // The USD holder is passed as a reference, so the fee callback shares this value.
            fragment.walletViewModel.getFeeEstimate(token, PayWithUrlFeeCallback(fragment, token, amountUSD), {})
        }

        fragment.binding.layoutConfirmPayment.visibility = View.VISIBLE
        fragment.binding.layoutDescription.visibility = View.GONE
        fragment.binding.lottieAnimationLoader.visibility = View.GONE
        fragment.binding.lottieAnimationLoader.cancelAnimation()
        amountUSD.element?.let { amount ->
            fragment.binding.txtAmountBalance.text = amount.toDollarString()
            fragment.binding.btnConfirmLn.setOnClickListener {
                // `this.amount` is the shared reference, read at click time, not the dollar value
                // from let.
                fragment.pay(fragment.bitcoinAddressToPay, this.amount.element!!, amount.toDollarString(), fragment.binding.txtPaymentDescription.text.toString())
            }
        }
    }
}
