package io.qualedor.utils

/**
 * Callback fired once when scrolling nears the end of the loaded items.
 */
interface OnLoadMoreListener {

    fun onLoadMore()
}
