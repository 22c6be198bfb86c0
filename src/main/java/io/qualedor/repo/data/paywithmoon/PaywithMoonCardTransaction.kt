/*
 * Pairs a nullable type string with a nested nullable data object. Java serialization succeeds
 * only if data is null or also serializable.
 */
package io.qualedor.repo.data.paywithmoon

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PaywithMoonCardTransaction(
    @SerializedName("type")
    val type: String?,
    @SerializedName("data")
    val data: PaywithMoonCardTransactionData?
): Serializable
