/*
 * Groups one merchant's MerchantInfo with its testVendor and eCodeInfo, each nullable and bound to
 * a Gson key.
 */
package io.qualedor.repo.data.giftcards

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MerchantDetail(
    @SerializedName("merchantInfo")
    val merchantInfo: MerchantInfo?,
    @SerializedName("testVendor")
    val testVendor: String?,
    @SerializedName("eCodeInfo")
    val eCodeInfo: eCodeInfo?,
) : Serializable
