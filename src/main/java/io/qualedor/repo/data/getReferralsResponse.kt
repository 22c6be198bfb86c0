/*
 * Gson maps the message and the referrals list; each stays null if its JSON key is absent.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class getReferralsResponse(
        @SerializedName("message") val message: String?,
        @SerializedName("referrals") val referrals: ArrayList<ReferralsDetail>?)  : Serializable
