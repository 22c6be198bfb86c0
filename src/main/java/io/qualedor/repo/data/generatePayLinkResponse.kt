/*
 * Wrapper whose only key, dynamicLink, holds a nested dynamicLink object.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class generatePayLinkResponse(
    @SerializedName("dynamicLink")
    val dynamicLink: dynamicLink
): Serializable
