/*
 * Holds one pending SparkCash order read by Gson; it shares its keys with the failed-payment item
 * but has no lastStatusChange.
 */
package io.qualedor.repo.data.sparkcash

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SparkCashPendingOrderItem(

    @SerializedName("_id")
    val _id: String?,
    @SerializedName("accountName")
    val accountName: String?,
    @SerializedName("paymentStatus")
    val paymentStatus: String?,
    @SerializedName("amount")
    val amount: Number?,
    @SerializedName("createdAt")
    val createdAt: String?

) : Serializable
