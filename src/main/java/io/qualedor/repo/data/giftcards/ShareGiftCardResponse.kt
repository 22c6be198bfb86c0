/*
 * Models the reply to sharing a gift card: a message and the share URL, either of which may be
 * null.
 */
package io.qualedor.repo.data.giftcards

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShareGiftCardResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("shareURL") val shareURL: String?,
) : Serializable
