/*
 * Paywall page as Gson reads it; the property names copy the JSON keys as they stand, underscores
 * included, such as _id.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaywallItem(
    @SerializedName("_id")
    val _id: String?,
    @SerializedName("page_title")
    val page_title: String?,
    @SerializedName("amount_to_pay")
    val amount_to_pay: String?,
    @SerializedName("currency")
    val currency: String?
) : Serializable
