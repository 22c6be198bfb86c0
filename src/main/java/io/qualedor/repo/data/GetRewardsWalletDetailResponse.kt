/*
 * Pairs a nullable message with a rewardDetails value that Gson reads from JSON.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetRewardsWalletDetailResponse (

        @SerializedName("message")
        val message: String?,

        @SerializedName("rewardDetails")
        val rewardDetails: RewardsDetail

) : Serializable
