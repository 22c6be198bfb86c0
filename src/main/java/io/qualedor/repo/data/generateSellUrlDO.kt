/*
 * Carries only a nullable amount string, which Gson writes under the amount key.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class generateSellUrlDO(
    @SerializedName("amount")
    val amount: String?
)
