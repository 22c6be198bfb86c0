package io.qualedor.repo.data.paywithmoon

import com.google.gson.annotations.SerializedName

/**
 * Request body for a deposit address; amount is sent as a string, not a number.
 */
data class CreateCardDepositAddressDO(
    @SerializedName("amount")
    val amount: String?
)
