/*
 * Carries amount, lnurl and notes as nullable strings under identically named JSON keys.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class LnUrlPayDO(
        @SerializedName("amount")
        val amount: String?,

        @SerializedName("lnurl")
        val lnurl: String?,

        @SerializedName("notes")
        val notes: String?
)
