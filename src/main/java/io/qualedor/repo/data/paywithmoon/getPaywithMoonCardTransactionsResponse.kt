/*
 * Holds a reply's transactions list, null rather than empty if the key is absent.
 */
package io.qualedor.repo.data.paywithmoon

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class getPaywithMoonCardTransactionsResponse(
    @SerializedName("transactions") val transactions: ArrayList<PaywithMoonCardTransaction>?
): Serializable
