/*
 * Gson request body carrying a withdrawal amount and its LNURL string.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class LnUrlWithdrawDO(
        @SerializedName("amount")
        val amount: String?,

        @SerializedName("lnurl")
        val lnurl: String?
)
