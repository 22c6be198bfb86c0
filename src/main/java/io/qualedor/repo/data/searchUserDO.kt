/*
 * Wraps a single nullable username under the JSON key username.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class searchUserDO (
    @SerializedName("username")
    val username: String?
)
