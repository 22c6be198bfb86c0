/*
 * Identity-form body: first and last name, date of birth in dob, and an address line with city,
 * region and postal code, each an optional string.
 */
package io.qualedor.repo.data.kyc

import com.google.gson.annotations.SerializedName

data class identityVerifyDO(
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("dob")
    val dob: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("region")
    val region: String?,
    @SerializedName("postalCode")
    val postalCode: String?
)
