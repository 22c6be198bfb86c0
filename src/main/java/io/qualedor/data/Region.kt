package io.qualedor.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data Model oder Entity für Items
 */
data class Region(@SerializedName("name") val name: String, @SerializedName("shortCode") val shortCode: String) : Serializable
