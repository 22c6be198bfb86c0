/*
 * Holds the single access_token that Gson reads from a refresh response.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RefreshResponse(

    @SerializedName("access_token")
    val access_token: String?,

    ):Serializable {

}
