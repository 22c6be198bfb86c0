/*
 * Maps keypad view ids to codes: each digit key gives its own value, the back key gives -1, and
 * any other id, including the clear key, gives -2.
 */
package io.qualedor.widget.numPad

import android.view.View
import io.qualedor.R

object NumPadLogic {

    fun returnInteger(view: View): Int {
        val n: Int = when (view.id) {
            R.id.btnNumpad0 -> 0
            R.id.btnNumpad1 -> 1
            R.id.btnNumpad2 -> 2
            R.id.btnNumpad3 -> 3
            R.id.btnNumpad4 -> 4
            R.id.btnNumpad5 -> 5
            R.id.btnNumpad6 -> 6
            R.id.btnNumpad7 -> 7
            R.id.btnNumpad8 -> 8
            R.id.btnNumpad9 -> 9
            R.id.btnNumpadBack -> -1
            else -> -2
        }

        return n
    }

    fun returnList(input: Int): Int {
        return input
    }

}
