/*
 * Maps a payment details reply whose JSON keys are snake_case, so the property names keep that
 * spelling. Any key that is absent parses to null.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class getPaymentDetailsResponse(
    @SerializedName("destination")
    val destination: String?,
    @SerializedName("network")
    val network: String?,
    @SerializedName("cltv_delta")
    val cltv_delta: Number?,
    @SerializedName("created_at")
    val created_at: String?,
    @SerializedName("expires_at")
    val expires_at: String?,
    @SerializedName("safe_tokens")
    val safe_tokens: Number?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("payment")
    val payment: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("is_expired")
    val is_expired: Boolean?,
    @SerializedName("is_bitrefill")
    val is_bitrefill: Boolean?,
) : Serializable
