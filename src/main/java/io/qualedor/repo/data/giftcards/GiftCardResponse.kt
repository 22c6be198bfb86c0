/*
 * Wraps a list response: a message plus the merchants as GiftCardItem entries, both possibly null.
 */
package io.qualedor.repo.data.giftcards

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class GiftCardResponse(
    @SerializedName("message")
    val message: String?,
    @SerializedName("merchants")
    val merchants: ArrayList<GiftCardItem>?,
) : Serializable
