/*
 * Has the same nullable invoice, amount and notes fields as generatePayLinkDO, mapped to keys of
 * the same names.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class generateReferralLinkDO(
    @SerializedName("invoice")
    val invoice: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("notes")
    val notes: String?
)
