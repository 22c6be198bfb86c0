/*
 * Holds one completed SparkCash payment entry read by Gson, with each property bound to the JSON
 * key named in its SerializedName.
 */
package io.qualedor.repo.data.sparkcash

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implements Serializable, so instances can be passed whole through Java serialization; every
 * field is nullable and Gson leaves null for absent keys.
 */
data class SparkCashPaymentItem(

    @SerializedName("_id")
    val _id: String?,
    @SerializedName("reference_id")
    val reference_id: String?,
    @SerializedName("transaction_type")
    val transaction_type: String?,
    @SerializedName("order_type")
    val order_type: String?,
    @SerializedName("amount")
    val amount: Number?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("createdAt")
    val createdAt: String?

) : Serializable
