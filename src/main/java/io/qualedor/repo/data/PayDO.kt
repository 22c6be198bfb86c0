/*
 * Gson request body for a payment: a destination address, a currency, a USD amount and a plain
 * amount, a description, and the sendMax flag.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class PayDO(
        @SerializedName("address") val address: String?,
        @SerializedName("currency") val currency: String?,
        @SerializedName("usdAmount") val usdAmount: String?,
        @SerializedName("amount") val amount: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("sendMax") val sendMax: Boolean?
)
