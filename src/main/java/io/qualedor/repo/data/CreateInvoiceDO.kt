/*
 * Gson-mapped request body for creating an invoice; all three fields are nullable strings.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class CreateInvoiceDO (
        @SerializedName("description") val description: String?,
        @SerializedName("usdAmount") val usdAmount: String?,
        @SerializedName("amount") val amount: String?
)
