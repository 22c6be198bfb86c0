/*
 * Gson maps the JSON "token" key onto this nullable, Serializable string.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AddWalletResponse(
        @SerializedName("token") val token: String?
) : Serializable
