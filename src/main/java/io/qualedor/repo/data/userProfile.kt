/*
 * Holds a username and whether it is verified, both nullable, readable from JSON and Serializable.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class userProfile (
        @SerializedName("username")
        val username: String?,
        @SerializedName("username_verified")
        val username_verified: Boolean?
): Serializable
