/*
 * Serializable Gson-mapped reply carrying only a nullable message string.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateRewardsWalletResponse (
        @SerializedName("message")val message: String?
) : Serializable
