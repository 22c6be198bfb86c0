/*
 * Wraps one email address under the JSON key email for Gson.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class verifyEmailDO(
        @SerializedName("email")
        val email:String?
)
