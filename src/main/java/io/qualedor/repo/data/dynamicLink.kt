/*
 * Holds the shortLink and previewLink strings read by Gson, and is nested inside
 * generatePayLinkResponse.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class dynamicLink(
    @SerializedName("shortLink")
    val shortLink: String,
    @SerializedName("previewLink")
    val previewLink: String
): Serializable
