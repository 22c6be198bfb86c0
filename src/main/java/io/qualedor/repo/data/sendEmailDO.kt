/*
 * Carries an email subject and body as a two-key JSON object.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class sendEmailDO (
    @SerializedName("subject")
    val subject: String?,
    @SerializedName("body")
    val body: String?
)
