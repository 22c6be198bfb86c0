/*
 * Routes numpad key codes either to enterAmount or to backspace.
 */
package io.qualedor.ui.home.payment

import io.qualedor.widget.numPad.numPadClickListener

class PayFragmentNumpadDigitListener(private val payFragment: PayFragment) : numPadClickListener {
    override fun onNumpadClicked(nums: Int) {
        // A negative key code stands for backspace
        if(!nums.toString().contains("-"))
            payFragment.enterAmount(nums)
        else
            payFragment.backspace()
    }
}
