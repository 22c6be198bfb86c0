/*
 * Parses a message plus a nested CheckoutInfo; either is null when its key is absent.
 */
package io.qualedor.repo.data.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GenerateCheckoutTokenResponse(
    @SerializedName("message")
    val message:String?,
    @SerializedName("checkoutInfo")
    val checkoutInfo : CheckoutInfo?
): Serializable
