/*
 * Maps a user's JSON keys to nullable fields, and is Serializable so it can be stored or passed
 * whole.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class User(@SerializedName("username") val username: String?, @SerializedName("photoURL") val photoURL: String?,
                @SerializedName("verified") val verified: Int? = null, @SerializedName("lnAddress") val lnAddress: String? = null,
                @SerializedName("lightningIcon") val lightningIcon: String? = null, @SerializedName("id") val id: String? = null) : Serializable
