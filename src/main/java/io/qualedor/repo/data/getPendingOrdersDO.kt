/*
 * Wraps the pendingOrders JSON array, which is null rather than empty when the key is absent.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class getPendingOrdersDO (@SerializedName("pendingOrders")  val pendingOrders: ArrayList<PendingOrderItem>?)
