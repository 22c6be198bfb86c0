/*
 * Describes one payment record that Gson parses from JSON, with each key mapped to the field of
 * the same name.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SparksPaymentItem (
    @SerializedName("_id") val _id: String?,
    @SerializedName("order_type") val order_type: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("amount") val amount: Number?,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("description") val description: String?
): Serializable
