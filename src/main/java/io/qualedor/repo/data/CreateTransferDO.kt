/*
 * Gson-mapped request body for creating a transfer; the amount is sent as a string, not a number.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class CreateTransferDO (
        @SerializedName("amount") val amount: String?,
        @SerializedName("sourceCurrency") val sourceCurrency: String?,
        @SerializedName("depositAddress") val depositAddress: String?
)
