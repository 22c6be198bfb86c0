/*
 * Holds one failed payment as Gson reads it from JSON; every field is nullable, so a missing key
 * leaves null instead of failing.
 */
package io.qualedor.repo.data.sparkcash

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SparkCashFailedPaymentItem(

    @SerializedName("_id")
    val _id: String?,
    @SerializedName("paymentStatus")
    val paymentStatus: String?,
    @SerializedName("amount")
    val amount: Number?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("lastStatusChange")
    val lastStatusChange: String?,
    @SerializedName("accountName")
    val accountName: String?

) : Serializable
