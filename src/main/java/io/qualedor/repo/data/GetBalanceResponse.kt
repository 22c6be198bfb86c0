/*
 * Gson fills this class from balance JSON; every field is a nullable Number, so callers must
 * handle null and convert before doing arithmetic.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetBalanceResponse(
        @SerializedName("btc")
        val btc: Number?,

        @SerializedName("btcUnconfirmed")
        val btcUnconfirmed: Number?,

        @SerializedName("lightning")
        val lightning: Number?,

        @SerializedName("sparkCash")
        val sparkCash: Number?,

        @SerializedName("sparks")
        val sparks: Number?,

        @SerializedName("mongoSatsBalance")
        val mongoSatsBalance: Number?
) : Serializable
