/*
 * Shares one NewsItem process-wide; reading detail before setDetail throws.
 */
package io.qualedor.ui.card

import io.qualedor.data.NewsItem

class NewsManager {
    companion object {
        lateinit var detail: NewsItem
        /**
         * The JVM name avoids a clash with the property setter's identical setDetail signature.
         */
        @JvmName("putDetail")
        fun setDetail(item: NewsItem) { detail = item }
    }
}
