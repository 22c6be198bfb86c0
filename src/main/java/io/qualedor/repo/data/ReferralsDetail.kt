/*
 * Maps one referred user's record from JSON through Gson, keyed by each @SerializedName, and is
 * Serializable so the record can be passed on whole.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * satsAward is read as a string, not a number, and any field may be null.
 */
data class ReferralsDetail(

    @SerializedName("email")
    val email: String?,

    @SerializedName("username")
    val username: String?,

    @SerializedName("phoneNumber")
    val phoneNumber: String?,

    @SerializedName("displayName")
    val displayName: String?,

    @SerializedName("spentOneHundred")
    val spentOneHundred: Boolean?,

    @SerializedName("createdAt")
    val createdAt: String?,

    @SerializedName("phoneVerified")
    val phoneVerified: Boolean?,

    @SerializedName("satsAward")
    val satsAward: String?

):Serializable {

}
