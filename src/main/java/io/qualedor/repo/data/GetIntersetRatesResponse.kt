/*
 * Wraps a message and a nested interestRates value, both nullable, read from JSON by Gson.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetIntersetRatesResponse (

        @SerializedName("message")
        val message: String?,

        @SerializedName("interestRates")
        val interestRates: interestRates?

) : Serializable
