/*
 * Gson maps the nullable strings invoice, amount and notes to keys of the same names, so amount is
 * text, not a number.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class generatePayLinkDO(
    @SerializedName("invoice")
    val invoice: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("notes")
    val notes: String?
)
