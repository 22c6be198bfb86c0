/*
 * Gson fills this class from fee-estimate JSON, keeping each amount as a nullable string for
 * callers to parse.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kotlin callers may omit is_large, which defaults to false, and estimated_fee, which defaults to
 * null.
 */
data class FeeEstimateResponse(
        @SerializedName("btcFixedFee")
        val btcFixedFee: String?,

        @SerializedName("lightningFee")
        val lightningFee: String?,

        @SerializedName("sendMaxLightningFee")
        val sendMaxLightningFee: String?,


        @SerializedName("audUpperEstimate")
        val audUpperEstimate: String?,

        @SerializedName("audLowerEstimate")
        val audLowerEstimate: String?,

        @SerializedName("is_large")
        val is_large: Boolean = false,

        @SerializedName("estimated_fee")
        val estimated_fee: String? = null
) : Serializable
