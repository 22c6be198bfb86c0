/*
 * Receives keypad codes, and as a fun interface it accepts lambdas.
 */
package io.qualedor.widget.numPad

fun interface numPadClickListener {
    fun onNumpadClicked(nums: Int)
}
