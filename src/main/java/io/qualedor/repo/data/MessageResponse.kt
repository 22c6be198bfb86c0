/*
 * Gson-read reply holding just a message string; being Serializable, it can travel in Intent or
 * Bundle extras.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MessageResponse(
        @SerializedName("message")
        val message: String?
) : Serializable
