/*
 * Gson maps merchant ID, code ID, amount as text and a sparks flag to these JSON keys.
 */
package io.qualedor.repo.data.giftcards

import com.google.gson.annotations.SerializedName

data class GenerateCheckoutTokenDO(
    @SerializedName("merchantID")
    val merchantID:String?,
    @SerializedName("eCodeID")
    val eCodeID:String?,
    @SerializedName("amount")
    val amount:String?,
    @SerializedName("applySparks")
    val applySparks:Boolean?
)
