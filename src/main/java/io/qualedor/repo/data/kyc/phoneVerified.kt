/*
 * Three nullable phone-check flags, possessionCheckRegistration, proveVerified and phoneVerified,
 * which Gson reads from the JSON keys of the same names.
 */
package io.qualedor.repo.data.kyc

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class phoneVerified(
    @SerializedName("possessionCheckRegistration")
    val possessionCheckRegistration: Boolean?,
    @SerializedName("proveVerified")
    val proveVerified: Boolean?,
    @SerializedName("phoneVerified")
    val phoneVerified: Boolean?
) : Serializable
