/*
 * Builds CODE_LENGTH numeric boxes in a horizontal row, each with equal width. Each box's text
 * changes go to onBoxChanged with that box's index. There, input of several characters is spread
 * over the following boxes, focus moves on, and the joined code is reported.
 */
package io.qualedor.widget.sms

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged

/**
 * A row of one-digit boxes for an SMS code; the listener gets the code after each change.
 */
class SmsConfirmationView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var listener: ((code: String, fromUser: Boolean) -> Unit)? = null
    private var spreading = false
    private val boxes = List(CODE_LENGTH) { EditText(context) }

    init {
        orientation = HORIZONTAL
        boxes.forEachIndexed { i, box ->
            box.gravity = Gravity.CENTER
            box.inputType = InputType.TYPE_CLASS_NUMBER
            addView(box, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            box.doAfterTextChanged { onBoxChanged(i, it.toString()) }
        }
    }

    fun setOnChangeListener(listener: (code: String, fromUser: Boolean) -> Unit) {
        this.listener = listener
    }

    private fun onBoxChanged(index: Int, text: String) {
        // While spreading, the setText calls below would re-enter this method; the flag makes
        // those nested calls return at once.
        if (spreading) return
        if (text.length > 1) {
            // several digits typed or pasted into one box fill the boxes after it
            spreading = true
            // Input is cut to the boxes left: pasting "1234" into box 4 of 6 keeps "12", so box 4
            // gets "1" and box 5 gets "2".
            text.take(CODE_LENGTH - index).forEachIndexed { k, c -> boxes[index + k].setText(c.toString()) }
            spreading = false
        }
        // Focus moves past the typed text but never beyond the last box: one digit in box 2
        // focuses box 3, and anything in box 5 stays on box 5.
        if (text.isNotEmpty()) boxes[minOf(index + text.length, CODE_LENGTH - 1)].requestFocus()
        // The reported code is whatever the boxes hold joined together, so it can be shorter than
        // CODE_LENGTH; fromUser is passed as true here.
        listener?.invoke(boxes.joinToString("") { it.text }, true)
    }

    companion object {
        private const val CODE_LENGTH = 6
    }
}
