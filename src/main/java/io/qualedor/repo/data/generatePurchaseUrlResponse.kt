/*
 * Holds the url and reservation strings read by Gson, and is Serializable for Java serialization.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class generatePurchaseUrlResponse(
    @SerializedName("url")
    val url: String,
    @SerializedName("reservation")
    val reservation: String
): Serializable
