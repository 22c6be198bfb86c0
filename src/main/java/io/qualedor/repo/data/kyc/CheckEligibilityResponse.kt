/*
 * Maps an eligibility check reply. A missing eligibility key yields null, which is distinct from
 * false.
 */
package io.qualedor.repo.data.kyc

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CheckEligibilityResponse(
    @SerializedName("message")
    val message: String?,
    @SerializedName("eligibility")
    val eligibility: Boolean?
) : Serializable
