/*
 * Describes one task that Gson parses from JSON, and each field is null when its key is missing.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * display_order is text, so sorting by it puts "10" before "9".
 */
data class TaskDetail (
    @SerializedName("_id") val _id: String?,
    @SerializedName("tag") val tag: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("icon_url") val icon_url: String?,
    @SerializedName("display_order") val display_order: String?,
    @SerializedName("status") val status: String?
): Serializable
