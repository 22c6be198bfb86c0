/*
 * Gson fills the deposit address and lnurl from their JSON keys; both are nullable.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BtcAddressResponse (
    @SerializedName("btcDepositAddress") val btcDepositAddress : String?,
    @SerializedName("lnurl") val lnurl: String?
) : Serializable
