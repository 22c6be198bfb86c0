/*
 * Maps an identity verification reply: a verified flag and message, plus name, birth date, last4
 * and postal address parts.
 */
package io.qualedor.repo.data.kyc

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is nullable, so any key absent from the response reads as null. A null verified
 * value differs from false.
 */
data class IdentityResponse(
    @SerializedName("message")
    val message: String?,
    @SerializedName("verified")
    val verified: Boolean?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("dob")
    val dob: String?,
    @SerializedName("last4")
    val last4: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("extendedAddress")
    val extendedAddress: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("region")
    val region: String?,
    @SerializedName("postalCode")
    val postalCode: String?
) : Serializable
