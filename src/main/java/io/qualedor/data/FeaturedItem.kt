/*
 * Serializable featured entry; every field is nullable, so callers must handle absent values.
 */
package io.qualedor.data

import java.io.Serializable

data class FeaturedItem(
    val actiontext: String?,
    val actionurl: String?,
    val description: String?,
    val imageurl: String?,
    val rank: Number?,
    val sheet: Boolean?,
    val title: String?
) : Serializable
