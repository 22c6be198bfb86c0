package io.qualedor.widget

import android.content.Context
import android.util.AttributeSet
import io.qualedor.R

/**
 * A GradientTextView in the secondary (white to grey) palette.
 */
class SecondaryGradientTextView(context: Context, attrs: AttributeSet?) : GradientTextView(context, attrs) {

    /**
     * The palette is read at each size change, so overriding it needs no other hook.
     */
    override val gradientColors: IntArray
        get() = intArrayOf(context.getColor(R.color.white), context.getColor(R.color.greylight))
}
