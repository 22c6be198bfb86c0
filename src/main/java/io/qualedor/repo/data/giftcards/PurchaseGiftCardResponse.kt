/*
 * Models the reply to a gift card purchase: a message and a list of payment entries, read by Gson
 * from the annotated JSON keys.
 */
package io.qualedor.repo.data.giftcards

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PurchaseGiftCardResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("paymentInfo") val paymentInfo: ArrayList<paymentInfo>,
) : Serializable
