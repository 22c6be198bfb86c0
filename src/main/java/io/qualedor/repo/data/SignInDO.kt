/*
 * Holds a sign-in reply: an optional idToken and the session object.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class SignInDO(
    @SerializedName("idToken") val idToken: String?,
    @SerializedName("userSession") val userSession: userSession
)
