/*
 * Serializable Gson-mapped reply holding one nullable url string.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateOrderUrlResponse (
        @SerializedName("url") val url: String?
) : Serializable
