/*
 * Converts a sats amount into BTC and USD from the current price, then picks the next pay screen.
 * Zero dollars sends the user back to the amount step with the max-amount button. Any other value
 * shows the confirm step with the payment description and wires the confirm button to pay the
 * fragment's address.
 */
package io.qualedor.ui.home.payment

import android.view.View
import io.qualedor.extension.toDollarString
import io.qualedor.repo.data.BtcCurrentPriceResponse
import io.qualedor.repo.data.getPaymentDetailsResponse
import kotlin.jvm.internal.Ref

class PayWithUrlRateCallback(
    private val fragment: PayFragment,
    private val sats: Double?,
    private val paymentDetails: Ref.ObjectRef<getPaymentDetailsResponse>,
) : (BtcCurrentPriceResponse) -> Unit {

    override fun invoke(it: BtcCurrentPriceResponse) {
        // Example: "43,210.56" splits at the dot into "43,210" and "56"; only the whole part is
        // kept.
        val data = it.bpi.USD.rate.split(".")
        // whole-dollar rate without thousands separators
        val price = data[0].replace(",", "")

        // Must run before btcAmount is read below, so that read follows this call.
        fragment.walletViewModel.setAmount("SATS", price, sats.toString())

        // Snapshot of the BTC amount now, so the confirm click pays this value even if the view
        // model changes later.
        val btcAmount = Ref.ObjectRef<String>().apply {
            element = fragment.walletViewModel.btcAmount
        }
        val amountBTC = fragment.walletViewModel.btcAmount.toDouble() // btc
        val amountUSD = Ref.DoubleRef().apply {
            element = amountBTC * price.toDouble()
        }

        // Example: btcAmount "0" gives 0.0 USD and reopens amount entry; "0.0005" at 40000 gives
        // 20.0 and shows the confirm layout.
        if (amountUSD.element == 0.0) {
            fragment.binding.layoutStep1.visibility = View.GONE
            fragment.binding.layoutStep2.visibility = View.VISIBLE
            fragment.binding.btnUseMaxAmount.visibility = View.VISIBLE
        } else {
            fragment.binding.layoutConfirmPayment.visibility = View.VISIBLE
            fragment.binding.lottieAnimationLoader.visibility = View.GONE
            fragment.binding.lottieAnimationLoader.cancelAnimation()
            // A non-empty description is shown; otherwise the description row is hidden.
            if ("${paymentDetails.element.description}".isNotEmpty()) {
                fragment.binding.txtPaymentDescription.text = "${paymentDetails.element.description}"
            } else {
                fragment.binding.layoutDescription.visibility = View.GONE
            }
            // DoubleRef holds a primitive double, so this block always runs in this branch.
            amountUSD.element?.let { amount ->
                fragment.binding.txtAmountBalance.text = amountUSD.element.toDollarString()
                fragment.binding.btnConfirmLn.setOnClickListener {
                    fragment.pay(fragment.bitcoinAddressToPay, btcAmount.element!!, amount.toDollarString(), fragment.binding.txtPaymentDescription.text.toString())
                }
            }
        }
    }
}
