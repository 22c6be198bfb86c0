/*
 * Paints the text with a gradient in the text colour that has a white band in the middle. On each
 * frame the gradient is shifted by the animator's value times the width, so over 1.5 s the band
 * moves from one width left of the text to one width right, and then repeats. The animator runs
 * only between attach and detach, and each update invalidates the view to trigger a redraw.
 */
package io.qualedor.widget.shimmerText

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView with a light band sweeping across its text while it is on screen.
 */
class ShimmerTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val shimmerMatrix = Matrix()
    private var shimmer: LinearGradient? = null
    private val animator = ValueAnimator.ofFloat(-1f, 1f).apply {
        duration = 1500
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { invalidate() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Stops 0.3, 0.5 and 0.7 keep the text colour up to 30% of the width, peak white at 50%,
        // and return to the text colour by 70%; CLAMP holds the text colour outside that range.
        shimmer = LinearGradient(0f, 0f, w.toFloat(), 0f,
            intArrayOf(currentTextColor, Color.WHITE, currentTextColor), floatArrayOf(0.3f, 0.5f, 0.7f),
            Shader.TileMode.CLAMP)
        paint.shader = shimmer
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // For example, with width 200 and an animated value of -0.5, the band centre shifts from
        // x=100 to x=0.
        shimmerMatrix.setTranslate(width * animator.animatedValue as Float, 0f)
        shimmer?.setLocalMatrix(shimmerMatrix)
        super.onDraw(canvas)
    }
}
