/*
 * Gson serializes the single nullable invoice string under the JSON key "invoice".
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class CancelInvoiceDO(
    @SerializedName("invoice") val invoice: String?
)
