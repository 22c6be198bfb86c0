/*
 * Holds a payments list and a pending orders list, and either is null when its JSON key is absent.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class getPaymentsAndOrdersDO(
    @SerializedName("payments")
    val payments: ArrayList<PaymentItem>?,
    @SerializedName("pendingOrders")
    val pendingOrders: ArrayList<PendingOrderItem>?,
)
