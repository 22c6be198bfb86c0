/*
 * Builds a numeric keypad that inflates numpad_layout into itself at construction and keeps
 * references to its ten digit keys, its back key and its clear key. Callers attach two NumPadClick
 * handlers: one shared by the digits and the back key, and one for the clear key alone. Each
 * setter reassigns every key's listener from both stored fields. Keys whose handler has not been
 * set yet get a null listener until its setter runs, so once both setters have been called their
 * order does not matter.
 */
package io.qualedor.widget.numPad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import io.qualedor.R

class NumPad(context: Context, attrs: AttributeSet?) : TableLayout(context, attrs) {

    private var num1: TextView? = null
    private var num2: TextView? = null
    private var num3: TextView? = null
    private var num4: TextView? = null
    private var num5: TextView? = null
    private var num6: TextView? = null
    private var num7: TextView? = null
    private var num8: TextView? = null
    private var num9: TextView? = null
    private var num0: TextView? = null
    private var backButton: ImageView? = null
    private var customButton: TextView? = null
    private var tableLayout: LinearLayout? = null
    private var listener: NumPadClick? = null
    private var clearNumPadListener: NumPadClick? = null

    /**
     * This runs in the constructor, so the key references exist before either listener setter can
     * be called.
     */
    init {
        inflateNumpad(context)
    }

    fun setOnNumPadClickListener(listener: NumPadClick) {
        this.listener = listener
        initialiseButtonListener()
    }

    fun setOnClearNumPadClickListener(clearNumPadListener: NumPadClick) {
        this.clearNumPadListener = clearNumPadListener
        initialiseButtonListener()
    }

    private fun inflateNumpad(context: Context) {
        // Passing this as the root attaches the layout's children to this view and returns this
        // view, so the lookups below search the inflated keys.
        val view = inflate(context, R.layout.numpad_layout, this)
        initialiseWidgets(view)
    }

    private fun initialiseWidgets(view: View) {
        num1 = view.findViewById(R.id.btnNumpad1)
        num2 = view.findViewById(R.id.btnNumpad2)
        num3 = view.findViewById(R.id.btnNumpad3)
        num4 = view.findViewById(R.id.btnNumpad4)
        num5 = view.findViewById(R.id.btnNumpad5)
        num6 = view.findViewById(R.id.btnNumpad6)
        num7 = view.findViewById(R.id.btnNumpad7)
        num8 = view.findViewById(R.id.btnNumpad8)
        num9 = view.findViewById(R.id.btnNumpad9)
        num0 = view.findViewById(R.id.btnNumpad0)
        backButton = view.findViewById(R.id.btnNumpadBack)
        customButton = view.findViewById(R.id.btnNumpadClear)
        tableLayout = view.findViewById(R.id.numpad_container)
    }

    /**
     * The !! calls throw NullPointerException if numpad_layout lacks any of these ids.
     */
    private fun initialiseButtonListener() {
        num1!!.setOnClickListener(listener)
        num2!!.setOnClickListener(listener)
        num3!!.setOnClickListener(listener)
        num4!!.setOnClickListener(listener)
        num5!!.setOnClickListener(listener)
        num6!!.setOnClickListener(listener)
        num7!!.setOnClickListener(listener)
        num8!!.setOnClickListener(listener)
        num9!!.setOnClickListener(listener)
        num0!!.setOnClickListener(listener)
        backButton!!.setOnClickListener(listener)
        // The clear key has its own handler; under the shared one it would reach NumPadLogic's
        // else branch and report -2.
        customButton!!.setOnClickListener(clearNumPadListener)
    }
}
