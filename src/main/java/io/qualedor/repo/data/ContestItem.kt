/*
 * Describes one contest as Gson parses it: snake_case JSON keys map to same-named properties. The
 * options and creator_user_id keys hold nested objects, read into ContestItemEntry and
 * ContestItemCreatorUserID. All seventeen fields are nullable, so a key missing from the JSON
 * leaves that property null.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Dates and number_of_entries stay raw strings and rank is a Number, so callers convert them
 * before use. Java serialization of an item works because both nested types are Serializable too.
 */
data class ContestItem (
    @SerializedName("_id") val _id: String?,
    @SerializedName("company_promo_url") val company_promo_url : String?,
    @SerializedName("banner_url") val banner_url: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("active") val active: Boolean?,
    @SerializedName("featured") val featured: Boolean?,
    @SerializedName("rank") val rank: Number?,
    @SerializedName("title") val title: String?,
    @SerializedName("available_start_date") val available_start_date: String?,
    @SerializedName("available_end_date") val available_end_date: String?,
    @SerializedName("options") val options: ContestItemEntry?,
    @SerializedName("terms_and_conditions") val terms_and_conditions: String?,
    @SerializedName("detailed_description") val detailed_description: String?,
    @SerializedName("short_description") val short_description: String?,
    @SerializedName("number_of_entries") val number_of_entries: String?,
    @SerializedName("creator_user_id") val creator_user_id: ContestItemCreatorUserID?,
    @SerializedName("invoice_description") val invoice_description: String?
) : Serializable
