/*
 * Maps an email check reply; every key matches its property name, and absent keys leave that field
 * null.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VerifyEmailResponse(
        @SerializedName("status") val status: String?,
        @SerializedName("result") val result: String?,
        @SerializedName("suggested_correction") val suggested_correction: String?,
        @SerializedName("message") val message: String?
) :Serializable
