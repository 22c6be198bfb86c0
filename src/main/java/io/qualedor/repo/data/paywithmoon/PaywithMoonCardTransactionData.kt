/*
 * Holds one card transaction as Gson reads it from JSON, each property bound to the snake_case key
 * named in its SerializedName annotation.
 */
package io.qualedor.repo.data.paywithmoon

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is nullable, so keys missing from the JSON read as null; amounts stay strings,
 * while reward_sats_used is read as a Number.
 */
data class PaywithMoonCardTransactionData(
    @SerializedName("card_id") val  card_id: String?,
    @SerializedName("payment_method") val payment_method: String?,
    @SerializedName("datetime") val datetime: String?,
    @SerializedName("merchant") val merchant: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("currency_quote") val currency_quote: String?,
    @SerializedName("amount_quote") val amount_quote: String?,
    @SerializedName("amount_base") val amount_base: String?,
    @SerializedName("applied_credit") val applied_credit: String?,
    @SerializedName("applied_credit_currency") val applied_credit_currency: String?,
    @SerializedName("reward_sats_used") val reward_sats_used: Number?,
    @SerializedName("moon_credit_used") val moon_credit_used: String?
): Serializable
