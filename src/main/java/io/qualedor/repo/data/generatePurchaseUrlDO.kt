/*
 * Four nullable strings, amount, destCurrency, orderType and source, map to JSON keys of the same
 * names, and Gson leaves out null fields by default.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class generatePurchaseUrlDO(
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("destCurrency")
    val destCurrency: String?,
    @SerializedName("orderType")
    val orderType: String?,
    @SerializedName("source")
    val source: String?
)
