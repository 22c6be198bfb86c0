/*
 * Gson-read reply carrying a sell URL together with its reservation string.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class generateSellUrlResponse(
    @SerializedName("url")
    val url: String?,
    @SerializedName("reservation")
    val reservation: String?
): Serializable
