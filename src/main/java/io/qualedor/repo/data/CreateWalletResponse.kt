/*
 * Serializable Gson-mapped reply to wallet creation, carrying a message, a deposit address, an
 * lnurl and a username, all nullable.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateWalletResponse (
        @SerializedName("message")val message: String?,
        @SerializedName("btcDepositAddress") val btcDepositAddress: String?,
        @SerializedName("lnurl") val lnurl: String?,
        @SerializedName("username") val username: String?
) : Serializable
