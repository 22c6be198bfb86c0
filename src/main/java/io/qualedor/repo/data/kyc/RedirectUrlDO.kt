/*
 * Request body that sends the device's IP address under the key deviceIp.
 */
package io.qualedor.repo.data.kyc

import com.google.gson.annotations.SerializedName

data class RedirectUrlDO(
    @SerializedName("deviceIp")
    val deviceIp: String?
)
