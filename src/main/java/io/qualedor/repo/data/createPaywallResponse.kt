/*
 * Gson-mapped holder for one nullable text field, and it is Serializable.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class createPaywallResponse(
    @SerializedName("text")
    val text: String?
): Serializable
