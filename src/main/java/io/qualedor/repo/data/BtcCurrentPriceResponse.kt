/*
 * Gson reads the JSON "bpi" object into a UsdBtcRates value.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BtcCurrentPriceResponse (
    @SerializedName("bpi") val bpi : UsdBtcRates
) : Serializable
