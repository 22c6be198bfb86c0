/*
 * Gson-mapped result of seven nullable fields, each bound to its JSON key by @SerializedName.
 * Implementing Serializable lets instances travel as Java-serialized objects.
 */
package io.qualedor.repo.data.paywithmoon

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CombineCardsResponse(
    @SerializedName("token")
    val token: String?,
    @SerializedName("pan")
    val pan: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("id")
    val id: Number?,
    @SerializedName("supportToken")
    val supportToken: String?,
    @SerializedName("moonToken")
    val moonToken: String?,
    @SerializedName("expirationTime")
    val expirationTime: String?
): Serializable
