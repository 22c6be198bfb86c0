/*
 * Holds a username with its BTC deposit address and lnurl, mapped by Gson and Serializable.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WalletInfo(@SerializedName("username") val username: String?, @SerializedName("btcDepositAddress") val btcDepositAddress: String?, @SerializedName("lnurl") val lnurl: String?) : Serializable
