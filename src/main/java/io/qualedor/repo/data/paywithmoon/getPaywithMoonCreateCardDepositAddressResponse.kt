/*
 * Holds a card deposit address with its amount and amountUsd, all as nullable strings parsed from
 * JSON.
 */
package io.qualedor.repo.data.paywithmoon

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class getPaywithMoonCreateCardDepositAddressResponse(
    @SerializedName("depositAddress") val depositAddress: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("amountUsd") val amountUsd: String?
): Serializable
