/*
 * Describes one merchant for Gson, with each property bound to its JSON key by @SerializedName, so
 * renaming a property keeps the key.
 */
package io.qualedor.repo.data.giftcards

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Shares most fields with GiftCardItem, yet has countryCode and provider where that class has
 * currencyCode, vendor, testVendor and cashbackPercentage.
 */
data class MerchantInfo(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("backgroundColor")
    val backgroundColor: String?,
    @SerializedName("fontColor")
    val fontColor: String?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("categories")
    val categories: ArrayList<String>?,
    @SerializedName("logoImageUrl")
    val logoImageUrl: String?,
    @SerializedName("cardImageUrl")
    val cardImageUrl: String?,
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("availableCountries")
    val availableCountries: ArrayList<String>?,
    @SerializedName("outOfStock")
    val outOfStock: Boolean?,
    @SerializedName("provider")
    val provider: String?,
) : Serializable
