/*
 * Maps the JSON key "callback" to lnurl. lnurlPay only re-reads that value, and Gson skips it.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class getPayUrlResponse(
    @SerializedName("callback")
    val lnurl: String?
) : Serializable {
    val lnurlPay: String? get() = lnurl
}
