/*
 * Gson fills the entry options list and the max_num_of_entries cap; either is null when absent.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ContestItemEntry(
        @SerializedName("entries") val entries: ArrayList<EntryOption>?,
        @SerializedName("max_num_of_entries") val max_num_of_entries: Number?
): Serializable
