/*
 * Serializable Gson-mapped reply describing a created transfer.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateTransferResponse (
    @SerializedName("message") val message: String?,
    @SerializedName("transferRefId") val transferRefId: String?,
    @SerializedName("totalFees") val totalFees: Number?,
    @SerializedName("destAmount") val destAmount: Number?,
    @SerializedName("dest") val dest: String?,
    @SerializedName("sourceCurrency") val sourceCurrency: String?,
    @SerializedName("sourceAmount") val sourceAmount: String?,
    @SerializedName("destCurrency") val destCurrency: String?
) : Serializable
