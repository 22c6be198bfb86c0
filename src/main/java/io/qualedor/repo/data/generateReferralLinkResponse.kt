/*
 * Wraps the shareLink object that Gson reads from the shareLink key.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class generateReferralLinkResponse(
    @SerializedName("shareLink")
    val shareLink: shareLink
): Serializable
