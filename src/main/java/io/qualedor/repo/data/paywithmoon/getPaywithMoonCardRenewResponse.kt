/*
 * Wraps the idToken string from a card renew reply; null if absent.
 */
package io.qualedor.repo.data.paywithmoon

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class getPaywithMoonCardRenewResponse(
    @SerializedName("idToken") val idToken: String?
): Serializable
