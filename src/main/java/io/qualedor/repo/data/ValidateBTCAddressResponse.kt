/*
 * Gson-mapped reply to an address check, made Serializable so it can be passed whole.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValidateBTCAddressResponse(
        @SerializedName("btcDepositAddress") val btcDepositAddress: String?,
        @SerializedName("lnurl") val lnurl: String?,
        @SerializedName("valid") val valid: Boolean? = null,
        @SerializedName("address") val address: String? = null
) :Serializable
