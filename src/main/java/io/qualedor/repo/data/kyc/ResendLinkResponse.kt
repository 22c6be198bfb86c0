/*
 * Reply to resending the SMS link; activity_confirm_identity reads verified, and only true counts
 * as sent.
 */
package io.qualedor.repo.data.kyc

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResendLinkResponse(
    @SerializedName("message")
    val message: String?,
    @SerializedName("verified")
    val verified: Boolean?,
    @SerializedName("redirectUrl")
    val redirectUrl: String?
) : Serializable
