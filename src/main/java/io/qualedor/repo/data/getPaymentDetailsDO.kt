/*
 * Wraps one address string, which Gson leaves out of JSON when null.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class getPaymentDetailsDO(
    @SerializedName("address")
    val address: String?,
)
