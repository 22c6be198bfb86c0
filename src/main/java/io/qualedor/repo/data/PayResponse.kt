/*
 * Gson-read result of a payment: its id, status and satsEarned, all kept as nullable strings.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PayResponse(
        @SerializedName("id")
        val id: String?,

        @SerializedName("status")
        val status: String?,

        @SerializedName("satsEarned")
        val satsEarned: String?
) : Serializable
