/*
 * Gson reads the transactions reply into three separate lists, keyed payments, pendingOrders and
 * failedOrders.
 */
package io.qualedor.repo.data.sparkcash

import com.google.gson.annotations.SerializedName

/**
 * Unlike its item types, this class does not implement Serializable; each list is null when its
 * key is absent.
 */
data class getSparkCashTransactionsResponse(

    @SerializedName("payments")
    val payments: java.util.ArrayList<SparkCashPaymentItem>?,
    @SerializedName("pendingOrders")
    val pendingOrders: java.util.ArrayList<SparkCashPendingOrderItem>?,
    @SerializedName("failedOrders")
    val failedOrders: java.util.ArrayList<SparkCashFailedPaymentItem>?
)
