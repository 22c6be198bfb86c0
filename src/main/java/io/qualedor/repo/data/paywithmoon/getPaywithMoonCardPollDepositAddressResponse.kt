/*
 * Carries the reply to polling a card deposit address, with two numeric fields, a message and an
 * optional card object.
 */
package io.qualedor.repo.data.paywithmoon

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class getPaywithMoonCardPollDepositAddressResponse(
    @SerializedName("paid") val paid: Number?,
    @SerializedName("refundedAsRewardSats") val refundedAsRewardSats: Number?,
    @SerializedName("message") val message: String?,
    @SerializedName("card") val card: PaywithMoonCard?
): Serializable
