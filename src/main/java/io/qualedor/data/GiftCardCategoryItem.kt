/*
 * Serializable gift card category; image is a non-null Int, the other fields nullable.
 */
package io.qualedor.data

import java.io.Serializable

data class GiftCardCategoryItem(
    val image: Int,
    val name: String?,
    val dest: String?
) : Serializable
