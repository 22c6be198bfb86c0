/*
 * Gson maps message, verificationLinkUrl and accountStatus, all plain strings that stay null when
 * their keys are missing.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class getVerificationLinkUrlResponse (
        @SerializedName("message") val message: String?,
        @SerializedName("verificationLinkUrl") val verificationLinkUrl: String?,
        @SerializedName("accountStatus") val accountStatus: String?
): Serializable
