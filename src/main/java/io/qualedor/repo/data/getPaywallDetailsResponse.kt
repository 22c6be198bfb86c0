/*
 * Gson maps the "message" and "paywallDetails" JSON keys here; a missing key leaves its field
 * null.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class getPaywallDetailsResponse(
        @SerializedName("message") val message: String?,
        @SerializedName("paywallDetails") val paywallDetails: paywallDetailsResponse?)  : Serializable
