/*
 * One payment row as Gson reads it: id, address, amount, currency, description, status, time,
 * transaction id, type, cancel flag and local estimate.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * amount is a Number, so both integer and decimal JSON values read into it; all other fields
 * except canCancel are text, and any field may be null.
 */
data class PaymentItem(
        @SerializedName("id")
        val id: String?,

        @SerializedName("address")
        val address: String?,

        @SerializedName("amount")
        val amount: Number?,

        @SerializedName("currency")
        val currency: String?,

        @SerializedName("description")
        val description: String?,

        @SerializedName("status")
        val status: String?,

        @SerializedName("time")
        val time: String?,

        @SerializedName("transactionId")
        val transactionId: String?,

        @SerializedName("type")
        val type: String?,

        @SerializedName("canCancel")
        val canCancel: Boolean?,

        @SerializedName("localEstimate")
        val localEstimate: String?
) : Serializable
