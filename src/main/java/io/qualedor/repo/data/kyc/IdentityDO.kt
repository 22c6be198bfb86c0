/*
 * Carries a date of birth under the JSON key dob. Unlike its siblings, it is not Serializable.
 */
package io.qualedor.repo.data.kyc

import com.google.gson.annotations.SerializedName

data class IdentityDO(@SerializedName("dob") val dob: String?)
