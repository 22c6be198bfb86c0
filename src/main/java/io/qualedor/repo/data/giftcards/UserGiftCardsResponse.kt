/*
 * Models a reply that lists a user's gift cards alongside a message; the list itself may be null.
 */
package io.qualedor.repo.data.giftcards

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserGiftCardsResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("giftCards") val giftCards: ArrayList<MyGiftCardItem>?
) : Serializable
