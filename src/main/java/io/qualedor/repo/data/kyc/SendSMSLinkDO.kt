/*
 * Body of the SMS-link request; activity_confirm_identity sends consent true, consentStatus
 * "optedIn", the device IP and the phone number.
 */
package io.qualedor.repo.data.kyc

import com.google.gson.annotations.SerializedName

data class SendSMSLinkDO(
    @SerializedName("consent")
    val consent: Boolean?,
    @SerializedName("consentStatus")
    val consentStatus: String?,
    @SerializedName("ipAddress")
    val ipAddress: String?,
    @SerializedName("phoneNumber")
    val phoneNumber: String?
)
