/*
 * Wraps one lnurl string, which Gson leaves out of JSON when null.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class getLnUrlDetailsDO(
    @SerializedName("lnurl")
    val lnurl: String?,
)
