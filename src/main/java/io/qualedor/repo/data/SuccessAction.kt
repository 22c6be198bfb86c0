/*
 * Carries a message and a url parsed from JSON, and either may be null.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SuccessAction(
    @SerializedName ("message") val message: String?,
    @SerializedName ("url") val url: String?
) : Serializable
