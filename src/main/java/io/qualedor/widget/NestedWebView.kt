/*
 * Turns each drag into nested-scroll calls. The nested scroll parent is offered the drag distance
 * first, the page scrolls what remains, and whatever the page could not scroll goes back to the
 * parent. nestedOffsetY adds up how far the parent moved this view during the gesture, so later
 * events are shifted into the view's own frame. It resets on every ACTION_DOWN.
 */
package io.qualedor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * A WebView that hands vertical drags to its nested scroll parent (e.g. a bottom sheet) before and
 * after scrolling its page.
 */
class NestedWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    private val consumed = IntArray(2)
    private val offset = IntArray(2)
    private var lastY = 0
    private var nestedOffsetY = 0

    init {
        isNestedScrollingEnabled = true
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val event = MotionEvent.obtain(ev)
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) nestedOffsetY = 0
        event.offsetLocation(0f, nestedOffsetY.toFloat())
        val y = ev.y.toInt()
        val handled = when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = y
                startNestedScroll(SCROLL_AXIS_VERTICAL)
                super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                var dy = lastY - y
                offset.fill(0)
                // If the parent consumes part of the drag, only the rest reaches the page: with
                // dy=10 and consumed[1]=4, the page gets 6.
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    dy -= consumed[1]
                    nestedOffsetY += offset[1]
                    event.offsetLocation(0f, offset[1].toFloat())
                }
                lastY = y - offset[1]
                val oldScrollY = scrollY
                val result = super.onTouchEvent(event)
                val scrolled = scrollY - oldScrollY
                offset.fill(0)
                // scrolled is what the page actually moved, and dy - scrolled is the unused rest
                // handed to the parent. For example, dy 6 with only 2 pixels of page left passes 4
                // on.
                if (dispatchNestedScroll(0, scrolled, 0, dy - scrolled, offset)) {
                    lastY -= offset[1]
                    nestedOffsetY += offset[1]
                }
                result
            }
            else -> {
                stopNestedScroll()
                super.onTouchEvent(event)
            }
        }
        // The copy made by obtain is recycled after super has used it; ev itself belongs to the
        // caller.
        event.recycle()
        return handled
    }
}
