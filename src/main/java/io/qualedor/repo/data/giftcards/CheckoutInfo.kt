/*
 * Holds a checkout token and its expiry string, each null if Gson finds no key.
 */
package io.qualedor.repo.data.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CheckoutInfo(
    @SerializedName("checkoutToken")
    val checkoutToken:String?,
    @SerializedName("expiry")
    val expiry:String?
): Serializable
