/*
 * Carries the invoice id, invoice and expiration of a gift card payment, each mapped from its JSON
 * key.
 */
package io.qualedor.repo.data.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class paymentInfo(
	@SerializedName("invoiceId")
	val invoiceId: String?,
	@SerializedName("invoice")
	val invoice: String?,
	@SerializedName("expiration")
	val expiration: String?
) : Serializable
