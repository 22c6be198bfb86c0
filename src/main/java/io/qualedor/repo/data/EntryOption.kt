/*
 * Serializable Gson-mapped pair of cost and entries, both kept as nullable strings.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EntryOption (
        @SerializedName("cost") val cost: String?,
        @SerializedName("entries") val entries: String?
) : Serializable
