/*
 * Holds the rewards balance, rate and deposit-address sections parsed from JSON;
 * pendingInterestBalances reuses the interestRates type, and a missing key leaves its section
 * null.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RewardsDetail(
    @SerializedName("totalBalances") val totalBalances: balances?,
    @SerializedName("availableBalances") val availableBalances: balances?,
    @SerializedName("interestRates") val interestRates: interestRates?,
    @SerializedName("pendingInterestBalances") val pendingInterestBalances: interestRates?,
    @SerializedName("depositAddresses") val depositAddresses: depositAddresses?
) : Serializable
