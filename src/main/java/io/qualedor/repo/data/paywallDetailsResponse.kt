/*
 * Holds one paywall record as read from JSON, with each property bound to its wire key by Gson's
 * SerializedName, so renaming a property keeps the mapping while editing a key string changes
 * which field it reads.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable, so a key missing from the payload leaves null rather than failing;
 * amount_to_pay stays text and is not parsed here, and Serializable lets instances pass through
 * Java serialization.
 */
data class paywallDetailsResponse (
    @SerializedName("_id")
    val _id: String?,
    @SerializedName("user_id")
    val user_id: String?,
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
    val website_url: String?,
    @SerializedName("pdf_url")
    val pdf_url: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("updatedAt")
    val updatedAt: String?
) : Serializable
