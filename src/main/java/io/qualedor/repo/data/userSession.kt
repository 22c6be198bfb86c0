/*
 * Bundles a push token ID with app version, device model, OS and OS version for Gson
 * serialization.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class userSession(
        @SerializedName("pushTokenId")
        val pushTokenId:String?,
        @SerializedName("appVersion")
        val appVersion:String?,
        @SerializedName("model")
        val model:String?,
        @SerializedName("os")
        val os:String?,
        @SerializedName("osVersion")
        val osVersion:String?
)
