/*
 * Gson maps the userProfile object and the message; each stays null if its JSON key is missing.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class getProfileResponse (
        @SerializedName("userProfile") val userProfile: userProfile?,
        @SerializedName("message") val message: String?
): Serializable
