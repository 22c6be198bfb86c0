/*
 * Turns a key view into its code through NumPadLogic and passes the code to the callback. It then
 * plays key haptics even when the system setting turns them off.
 */
package io.qualedor.widget.numPad

import android.view.HapticFeedbackConstants
import android.view.View

class NumPadClick(private val mListener: numPadClickListener) : View.OnClickListener {

    private var numbers = Int.Companion

    override fun onClick(view: View) {
        mListener.onNumpadClicked(NumPadLogic.returnInteger(view))
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
    }

}
