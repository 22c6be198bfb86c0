/*
 * Request body carrying one address under the JSON key "address".
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class ValidateBTCAddressDO(
        @SerializedName("address") val address: String?
)
