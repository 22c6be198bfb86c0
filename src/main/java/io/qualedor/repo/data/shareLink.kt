/*
 * Pairs a short link with a preview link, both non-null, and is Serializable.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class shareLink (
    @SerializedName("shortLink")
    val shortLink: String,
    @SerializedName("previewLink")
    val previewLink: String
) : Serializable
