/*
 * Maps one nullable Number per asset key (BTC, ETH, USDC, DAI, MUSDC); an absent key yields null,
 * not zero.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class interestRates (
        @SerializedName("BTC") val BTC: Number?,
        @SerializedName("ETH") val ETH: Number?,
        @SerializedName("USDC") val USDC: Number?,
        @SerializedName("DAI") val DAI: Number?,
        @SerializedName("MUSDC") val MUSDC: Number?
): Serializable
