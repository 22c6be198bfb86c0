/*
 * Holds one gift card's e-code details as Gson reads them from JSON. Every field is nullable, so a
 * key missing from the payload leaves that property null instead of failing the parse.
 */
package io.qualedor.repo.data.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Static prices are numbers, but out-of-stock prices and the minimum and maximum bounds are
 * strings, so comparing them needs a conversion first.
 */
data class eCodeInfo(
    @SerializedName("id")
    val id: String?,
    @SerializedName("cashbackPercentage")
    val cashbackPercentage: String?,
    @SerializedName("hasRange")
    val hasRange: Boolean?,
    @SerializedName("staticPrices")
    val staticPrices: ArrayList<Number>?,
    @SerializedName("staticPricesOutOfStock")
    val staticPricesOutOfStock: ArrayList<String>?,
    @SerializedName("maximumValue")
    val maximumValue: String?,
    @SerializedName("minimumValue")
    val minimumValue: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("termsAndConditionsHtml")
    val termsAndConditionsHtml: String?,
    @SerializedName("redeemInstructionsHtml")
    val redeemInstructionsHtml: String?
) : Serializable
