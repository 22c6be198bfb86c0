/*
 * Holds one gift card merchant as an immutable record whose fields are all nullable, so any value
 * may be absent.
 */
package io.qualedor.repo.data.giftcards

import java.io.Serializable
import java.util.ArrayList

/**
 * Serializable requires every field to be serializable, which String, Boolean and ArrayList are.
 */
data class GiftCardItem(
    val name: String?,
    val slug: String?,
    val categories: ArrayList<String>?,
    val id: String?,
    val backgroundColor: String?,
    val fontColor: String?,
    val logoImageUrl: String?,
    val cardImageUrl: String?,
    val currencyCode: String?,
    val availableCountries: ArrayList<String>?,
    val outOfStock: Boolean?,
    val vendor: String?,
    val testVendor: String?,
    val cashbackPercentage: String?,
) : Serializable
