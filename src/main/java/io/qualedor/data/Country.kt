/*
 * Country deserialized by Gson under its serialized names, whose regions give parallel name and
 * short-code lists ordered like the regions list.
 */
package io.qualedor.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Country(
    @SerializedName("countryName") val countryName: String,
    @SerializedName("countryShortCode") val countryShortCode: String,
    @SerializedName("regions") val regions: List<Region>
) : Serializable {

    fun regionStrings(): List<String> {
        return regions.map { it.name }
    }

    fun regionShortCodeStrings(): List<String> {
        return regions.map { it.shortCode }
    }

    /**
     * Returns the index of the first region whose short code equals regionCode, or null when none
     * matches or regions is empty.
     */
    fun regionPosition(regionCode: String): Int? {
        for (i in regions.indices) {
            if (regions[i].shortCode == regionCode) return i
        }
        return null
    }
}
