/*
 * Carries a checkout token and a payment type, which Gson writes under the annotated keys.
 */
package io.qualedor.repo.data.giftcards

import com.google.gson.annotations.SerializedName

data class PurchaseGiftCardWithLightningDO(
    @SerializedName("checkoutToken") val checkoutToken: String?,
    @SerializedName("paymentType") val paymentType: String?
)
