/*
 * Gson maps this to a JSON object with one nullable entries string.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class enrollContestDO(
    @SerializedName("entries")
    val entries: String?
)
