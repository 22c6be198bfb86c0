/*
 * Describes one reward payment record as Gson reads it from JSON, with each property bound to the
 * JSON key in its SerializedName annotation, so renaming a property leaves parsing intact.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable, so a key absent from the JSON yields null; amounts and credits are
 * typed Number to accept any JSON numeric value, while timestamps and exchangeRate stay unparsed
 * strings.
 */
data class RewardPaymentItem(
    @SerializedName("id") val id: String?,
    @SerializedName("closedAt") val closedAt: String?,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("customId") val customId: String?,
    @SerializedName("source") val source: String?,
    @SerializedName("dest") val dest: String?,
    @SerializedName("sourceCurrency") val sourceCurrency: String?,
    @SerializedName("destCurrency") val destCurrency: String?,
    @SerializedName("sourceAmount") val sourceAmount: Number?,
    @SerializedName("destAmount") val destAmount: Number?,
    @SerializedName("type") val type: String?,
    @SerializedName("sourceName") val sourceName: String?,
    @SerializedName("destName") val destName: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("exchangeRate") val exchangeRate: String?,
    @SerializedName("blockchainTxId") val blockchainTxId: String?,
    @SerializedName("destNickname") val destNickname: String?,
    @SerializedName("BTCCredit") val BTCCredit: Number?,
    @SerializedName("USDCCredit") val USDCCredit: Number?,
) : Serializable
