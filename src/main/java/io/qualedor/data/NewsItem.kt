/*
 * Serializable news entry; every field, date and read time included, is a nullable String.
 */
package io.qualedor.data

import java.io.Serializable

data class NewsItem(
    val id: String?,
    val thumbnail: String?,
    val mediaAuthor: String?,
    val mediaDate: String?,
    val mediaDescription: String?,
    val mediaTitle: String?,
    val mediaType: String?,
    val mediaUrl: String?,
    val readTime: String?
) : Serializable
