/*
 * Gson reads payments and pendingOrders from one JSON object; callers must null-check each list
 * separately.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class getRewardsPaymentsAndOrdersDO (
        @SerializedName(value = "payments") val payments: ArrayList<RewardPaymentItem>?,
        @SerializedName(value = "pendingOrders") val pendingOrders: ArrayList<PendingOrderItem>?
)
