/*
 * Nested creator reference in ContestItem, holding only the nullable "_id" string.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ContestItemCreatorUserID(
        @SerializedName("_id") val _id: String?
): Serializable
