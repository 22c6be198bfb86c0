/*
 * Gson maps a JSON object keyed BTC, MATIC, AVAX, ETH, XLM and AVAXC into nullable strings, and
 * any absent key leaves its field null.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class depositAddresses(
    @SerializedName("BTC")
    val BTC: String?,
    @SerializedName("MATIC")
    val MATIC: String?,
    @SerializedName("AVAX")
    val AVAX: String?,
    @SerializedName("ETH")
    val ETH: String?,
    @SerializedName("XLM")
    val XLM: String?,
    @SerializedName("AVAXC")
    val AVAXC: String?
): Serializable
