/*
 * Numpad listener that resets the entry whatever key code arrives. It empties both stored amount
 * strings and shows $0.00.
 */
package io.qualedor.ui.home.payment

import io.qualedor.widget.numPad.numPadClickListener

class PayFragmentNumpadClearListener(private val payFragment: PayFragment) : numPadClickListener {
    override fun onNumpadClicked(nums: Int) {
        payFragment.paymentAmount = ""
        payFragment.tempAmountEntered = ""
        payFragment.binding.txtReceiveAmount.setText("\$0.00")
    }
}
