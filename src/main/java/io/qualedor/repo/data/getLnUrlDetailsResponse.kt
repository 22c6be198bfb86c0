/*
 * Maps a JSON reply carrying a callback, send and withdraw limits, metadata and a tag. Gson fills
 * each field by its serialized name and leaves missing keys null.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class getLnUrlDetailsResponse(
    @SerializedName("callback")
    val callback: String?,
    @SerializedName("defaultDescription")
    val defaultDescription: String?,
    @SerializedName("maxSendable")
    val maxSendable: Number?,
    @SerializedName("maxWithdrawable")
    val maxWithdrawable: Number?,
    @SerializedName("metaData")
    val metaData: String?,
    @SerializedName("minSendable")
    val minSendable: Number?,
    @SerializedName("minWithdrawable")
    val minWithdrawable: Number?,
    @SerializedName("tag")
    val tag: String?,
) : Serializable
