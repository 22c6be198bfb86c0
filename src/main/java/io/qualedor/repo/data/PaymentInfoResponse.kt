/*
 * Gson-read status and time of one payment; Gson leaves a field null when its key is missing.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentInfoResponse(
        @SerializedName("status")
        val status: String?,

        @SerializedName("time")
        val time: String?
) : Serializable
