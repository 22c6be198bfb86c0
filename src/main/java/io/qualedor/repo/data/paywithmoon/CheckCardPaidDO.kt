/*
 * Gson-mapped body with one nullable address string, keyed "address".
 */
package io.qualedor.repo.data.paywithmoon

import com.google.gson.annotations.SerializedName

data class CheckCardPaidDO(
    @SerializedName("address")
    val address: String?
)
