/*
 * Gson-mapped record of ten nullable fields bound to JSON keys by @SerializedName. It is
 * Serializable, so instances can be written as Java-serialized objects.
 */
package io.qualedor.repo.data.paywithmoon

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PaywithMoonCard(
    @SerializedName("id")
    val id: Number?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("value")
    val value: Number?,
    @SerializedName("balance")
    val balance: String?,
    @SerializedName("expiration")
    val expiration: String?,
    @SerializedName("deleted")
    val deleted: Number?,
    @SerializedName("pan")
    val pan: String?,
    @SerializedName("cvv")
    val cvv: String?,
    @SerializedName("exp")
    val exp: String?,
    @SerializedName("created_at")
    val created_at: String?
): Serializable
