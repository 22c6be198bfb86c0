/*
 * Gson-mapped reply to invoice creation, with nullable string fields; it implements Serializable,
 * so instances can be Java-serialized.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateInvoiceResponse (
        @SerializedName("id") val id: String?,
        @SerializedName("invoice") val invoice: String?,
        @SerializedName("btcAmount") val btcAmount: String?
) : Serializable
