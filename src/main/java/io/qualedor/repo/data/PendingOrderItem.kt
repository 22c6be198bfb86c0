/*
 * Maps one pending order from a JSON payload through Gson, binding each property to the key in its
 * @SerializedName; as a Serializable, the whole item can also be stored or passed on with Java
 * serialization.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is nullable, so a key missing from the JSON leaves null. The three amounts are
 * typed Number, which leaves the choice of numeric conversion to the reader.
 */
data class PendingOrderItem(

    @SerializedName("provider")
    val provider: String?,

    @SerializedName("tracking_url")
    val tracking_url: String?,

    @SerializedName("id")
    val id: String?,

    @SerializedName("orderType")
    val orderType: String?,

    @SerializedName("dest")
    val dest: String?,

    @SerializedName("flag")
    val flag: Boolean?,

    @SerializedName("sourceAmount")
    val sourceAmount: Number?,

    @SerializedName("purchaseAmount")
    val purchaseAmount: Number?,

    @SerializedName("sourceCurrency")
    val sourceCurrency: String?,

    @SerializedName("destCurrency")
    val destCurrency: String?,

    @SerializedName("fees")
    val fees: Number?,

    @SerializedName("status")
    val status: String?

) : Serializable {

}
