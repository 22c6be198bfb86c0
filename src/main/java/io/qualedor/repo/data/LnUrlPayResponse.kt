/*
 * Gson fills this class from JSON, one property per key; all fourteen fields are nullable, so
 * callers must check each before use.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * amount, audEstimate and fees arrive as Number, while time and satsEarned stay strings; Java
 * serialization of an instance also requires successAction's type to be serializable.
 */
data class LnUrlPayResponse(
        @SerializedName("address")
        val address: String?,

        @SerializedName("amount")
        val amount: Number?,

        @SerializedName("audEstimate")
        val audEstimate: Number?,

        @SerializedName("currency")
        val currency: String?,

        @SerializedName("description")
        val description: String?,

        @SerializedName("fees")
        val fees: Number?,

        @SerializedName("id")
        val id: String?,

        @SerializedName("status")
        val status: String?,

        @SerializedName("paymentGroupId")
        val paymentGroupId: String?,

        @SerializedName("successAction")
        val successAction: SuccessAction?,

        @SerializedName("time")
        val time: String?,

        @SerializedName("transactionId")
        val transactionId: String?,

        @SerializedName("type")
        val type: String?,

        @SerializedName("satsEarned")
        val satsEarned: String?

) : Serializable
