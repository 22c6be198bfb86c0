/*
 * Holds the object found under the JSON key "USD" as a CurrencyRate.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UsdBtcRates(@SerializedName("USD") val USD: CurrencyRate): Serializable
