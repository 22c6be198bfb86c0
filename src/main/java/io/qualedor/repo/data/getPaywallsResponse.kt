/*
 * Gson fills the message and the paywalls list from their JSON keys; a missing key leaves null.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class getPaywallsResponse(
        @SerializedName("message") val message: String?,
        @SerializedName("paywalls") val paywalls: ArrayList<PaywallItem>?)  : Serializable
