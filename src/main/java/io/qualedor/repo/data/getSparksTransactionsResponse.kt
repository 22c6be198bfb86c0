/*
 * Wraps the payments JSON array of SparksPaymentItem entries; it is null if the key is absent.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class getSparksTransactionsResponse(
        @SerializedName("payments") val payments: ArrayList<SparksPaymentItem>?
)
