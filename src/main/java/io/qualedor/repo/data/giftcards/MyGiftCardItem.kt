/*
 * Holds one gift card's details as a Java-serializable value; every field is nullable, so callers
 * must handle any of them being absent.
 */
package io.qualedor.repo.data.giftcards

import java.io.Serializable

/**
 * The amount field is typed as Number, so callers must convert it to a concrete numeric type
 * before doing arithmetic or formatting.
 */
data class MyGiftCardItem(
    val giftCardID: String?,
    val orderID: String?,
    val orderNumberDetail: String?,
    val merchantName: String?,
    val logo: String?,
    val backgroundColor: String?,
    val fontColor: String?,
    val deliveryURL: String?,
    val redemptionInstructionsHtml: String?,
    val termsAndConditionsHtml: String?,
    val description: String?,
    val amount: Number?,
    val securityCode: String?,
    val orderDate: String?,
    val archived: Boolean?,
    val pin: String?,
    val barcode: String?
): Serializable
