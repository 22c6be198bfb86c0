/*
 * Maps a phone verification status reply: a message plus a nested phoneVerified object, which Gson
 * builds as its declared type.
 */
package io.qualedor.repo.data.kyc

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PhoneVerifyStatusResponse(
    @SerializedName("message")
    val message: String?,
    @SerializedName("phoneVerified")
    val phoneVerified: phoneVerified?
) : Serializable
