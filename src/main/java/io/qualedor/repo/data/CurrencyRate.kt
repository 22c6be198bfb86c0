/*
 * Serializable Gson-mapped rate string; it is non-null in Kotlin, but Gson does not enforce that.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CurrencyRate (
        @SerializedName("rate") val rate: String
) : Serializable
