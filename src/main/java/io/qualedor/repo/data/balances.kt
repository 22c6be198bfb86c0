/*
 * Maps balances under the keys BTC, ETH and USDC; Number takes integer or decimal values.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class balances(
        @SerializedName("BTC") val BTC: Number?,
        @SerializedName("ETH") val ETH: Number?,
        @SerializedName("USDC") val USDC: Number?
) : Serializable
