/*
 * Parses a message with a nested MerchantDetail from JSON; each stays null if missing.
 */
package io.qualedor.repo.data.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GiftCardDetailResponse(
    @SerializedName("message")
    val message:String?,
    @SerializedName("merchantDetails")
    val merchantDetails : MerchantDetail?
): Serializable
