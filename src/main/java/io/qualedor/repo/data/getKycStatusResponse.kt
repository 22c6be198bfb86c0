/*
 * Holds a KYC status reply parsed by Gson, and every field is nullable because Gson leaves any key
 * missing from the JSON as null.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class getKycStatusResponse(
    @SerializedName("message")
    val message: String?,
    @SerializedName("accountStatus")
    val accountStatus: String?,
    @SerializedName("state")
    val state: Number?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("userInRewardPlusState")
    val userInRewardPlusState: Boolean?,
) : Serializable
