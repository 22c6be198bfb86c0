/*
 * Gson fills four nullable role flags from keys matching each property name; a missing key leaves
 * null.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class userRoles(
        @SerializedName("user")
		val user : Boolean?,
        @SerializedName("super_admin")
		val super_admin : Boolean?,
        @SerializedName("is_merchant")
		val is_merchant : Boolean?,
        @SerializedName("lifeinfoapp")
        val lifeinfoapp:Boolean?
) : Serializable
