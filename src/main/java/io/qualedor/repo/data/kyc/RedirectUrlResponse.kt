/*
 * Reply carrying a redirectUrl and an error text; Gson leaves whichever key is absent as null.
 */
package io.qualedor.repo.data.kyc

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RedirectUrlResponse(
    @SerializedName("redirectUrl")
    val redirectUrl: String?,
    @SerializedName("error")
    val error: String?
) : Serializable
