/*
 * View helpers: a circular reveal animation, a clear button for an EditText that appears only
 * while text is present, colored appended text, and an HTML data binding adapter.
 */
package io.qualedor.extension

import android.annotation.SuppressLint
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter

import io.qualedor.R

import kotlin.math.max

/**
 * The circle grows from the center to the larger side; for 100 by 60 that is radius 100, beyond
 * the corner at about 58, so the whole view is revealed.
 */
fun View.circularReveal() {
    // get the center for the clipping circle
    val cx = this.width / 2
    val cy = this.height / 2

    // get the final radius for the clipping circle
    val finalRadius = max(this.width, this.height)

    // create the animator for this view (the start radius is zero)
    val anim = ViewAnimationUtils.createCircularReveal(this, cx, cy, 0f, finalRadius.toFloat())
    anim.interpolator = AccelerateDecelerateInterpolator()
    anim.duration = 1000

    anim.start()

}

@SuppressLint("ClickableViewAccessibility")
fun EditText.setupClearButtonWithAction() {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
        override fun afterTextChanged(editable: Editable?) {
            // Resource 0 means no drawable, so the icon goes away on empty text; the other three
            // sides are always set to none.
            val clearIcon = if (editable?.isNotEmpty() == true) R.drawable.ic_search_clear else 0
            this@setupClearButtonWithAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, clearIcon, 0)
        }
    })
    // a tap released over the right-hand drawable clears the text
    this.setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP && event.rawX >= this.right - this.compoundPaddingRight) {
            // Clearing fires afterTextChanged, which removes the icon, and returning true consumes
            // the tap.
            this.setText("")
            true
        } else {
            // Other events pass through so normal cursor and focus handling runs.
            false
        }
    }
}

fun TextView.append(string: String?, color: Int) {
    // color is a color resource id, not a color value.
    if (string.isNullOrEmpty()) return
    val spannable = SpannableString(string)
    spannable.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, color)),
        0, spannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // This resolves to TextView's own append(CharSequence), not back to this extension.
    append(spannable)

}

@BindingAdapter("htmlText")
fun TextView.setHtmlText(string: String?) {
    text = HtmlCompat.fromHtml(string ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
}
