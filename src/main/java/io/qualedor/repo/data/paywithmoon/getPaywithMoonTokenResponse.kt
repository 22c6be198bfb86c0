/*
 * Wraps a token reply's idToken string; null when absent.
 */
package io.qualedor.repo.data.paywithmoon

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class getPaywithMoonTokenResponse(
    @SerializedName("idToken") val idToken: String?
): Serializable
