/*
 * Carries a user search reply: an optional message plus the matched users list.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SearchUserResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("users") val users: ArrayList<User>
) : Serializable
