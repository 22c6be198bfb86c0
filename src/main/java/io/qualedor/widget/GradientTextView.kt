/*
 * Paints the text with a horizontal gradient across the view's full width, rebuilt on each size
 * change from gradientColors, which a subclass may override.
 */
package io.qualedor.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import io.qualedor.R

/**
 * A TextView whose text is painted with a left-to-right gradient over its width.
 */
open class GradientTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    protected open val gradientColors: IntArray
        get() = intArrayOf(context.getColor(R.color.colorAccent), context.getColor(R.color.yellow))

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient runs from x=0 to x=w at y=0, so colour changes only horizontally; CLAMP
        // keeps the end colours beyond the edges.
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, gradientColors, null, Shader.TileMode.CLAMP)
    }
}
