/*
 * Wraps a serializable list of Country records, read from a "countries" JSON key, and offers
 * lookups by index or by short code, plus display names in record order.
 */
package io.qualedor.utils

import com.google.gson.annotations.SerializedName
import io.qualedor.data.Country
import java.io.Serializable

class Countries(@SerializedName("countries") val countries:List<Country>): Serializable{
    fun countryStrings(): MutableList<String>{
        val countryStrings = mutableListOf<String>()
        countries.forEach {
            countryStrings.add(it.countryName)
        }
        return countryStrings
    }

    operator fun get(position:Int): Country = countries[position]

    /**
     * Scans in order and returns the first record whose short code matches exactly, or null when
     * none does.
     */
    fun get(code:String): Country? {
        countries.forEach{
            if (it.countryShortCode == code) {
                return it
            }
        }
        return null
    }

    /**
     * Returns the index of the first matching record, which is the position `get(position)` and
     * `countryStrings` use, or null when none matches.
     */
    fun position(code:String): Int? {
        countries.forEachIndexed { index, country ->
            if (country.countryShortCode == code) {
                return index
            }
        }
        return null
    }
}
