/*
 * Request body that Gson writes out under the JSON keys newUsername and referralCode.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class UpdateUsernameDO(
        @SerializedName("newUsername") val newUsername: String?, @SerializedName("referralCode") val referralCode: String?)
