/*
 * Wraps the single ipAddress field of an address lookup reply.
 */
package io.qualedor.repo.data.kyc

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetIpAddressResponse(
    @SerializedName("ipAddress")
    val ipAddress: String?
) : Serializable
