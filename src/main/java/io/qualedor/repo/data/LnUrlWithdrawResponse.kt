/*
 * Gson-read reply to a withdrawal request, carrying only a server message.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LnUrlWithdrawResponse(
        @SerializedName("message")
        val message: String?
) : Serializable
