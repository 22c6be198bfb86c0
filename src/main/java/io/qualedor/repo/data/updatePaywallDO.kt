/*
 * Holds the paywall fields that can be edited, sent as JSON under the same keys as the paywall
 * response but without identifiers, pdf_url, active or timestamps.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a caller can leave any of them unset.
 */
data class updatePaywallDO (
    @SerializedName("page_title")
    val page_title: String?,
    @SerializedName("slogan")
    val slogan: String?,
    @SerializedName("logo_url")
    val logo_url: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("user_can_enter_amount")
    val user_can_enter_amount: Boolean?,
    @SerializedName("amount_to_pay")
    val amount_to_pay: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("invoice_description")
    val invoice_description: String?,
    @SerializedName("dark_mode")
    val dark_mode: Boolean?,
    @SerializedName("website_url")
    val website_url: String?
)
