/*
 * Watches downward scrolls of a RecyclerView and asks the registered OnLoadMoreListener for more
 * items once the last visible position nears the end. A loading flag blocks repeat requests until
 * the caller calls `setLoaded`. `setOnLoadMoreListener` must be called before the first downward
 * scroll, because the listener is lateinit.
 */
package io.qualedor.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewLoadMoreScroll(
    layoutManager: GridLayoutManager
) : RecyclerView.OnScrollListener() {

    private lateinit var mOnLoadMoreListener: OnLoadMoreListener
    private var mLayoutManager: RecyclerView.LayoutManager
    private var visibleThreshold = 5

    /**
     * Call after the new items are appended; until then no further load request is made.
     */
    fun setLoaded() {
        isLoading = false
    }

    fun getLoaded(): Boolean {
        return isLoading
    }
    private var isLoading: Boolean = false
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0

    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener
    }

    init {
        this.mLayoutManager = layoutManager
        // The threshold is counted in rows: the default 5 with a span count of 2 becomes 10 items.
        visibleThreshold *= layoutManager.spanCount
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Upward or zero vertical movement returns early, so only scrolling down can trigger a
        // load.
        if (dy <= 0) return //check for scroll down
        totalItemCount = mLayoutManager.itemCount

        if (mLayoutManager is GridLayoutManager) {
            lastVisibleItem = (mLayoutManager as GridLayoutManager).findLastVisibleItemPosition()
        }


        // Example: with 40 items, last visible position 30 and a threshold of 10, 40 <= 40 holds,
        // so one load is requested and further requests are blocked.
        if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
            mOnLoadMoreListener.onLoadMore()
            isLoading = true
        }
    }

    // Returns the largest position in the array
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {

        // Returns the largest entry of the array, or 0 when the array is empty.
        var maxSize = 0

        for (i in lastVisibleItemPositions.indices) {

            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }

        return maxSize
    }
}
