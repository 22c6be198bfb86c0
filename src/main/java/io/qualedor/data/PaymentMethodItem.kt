package io.qualedor.data

import java.io.Serializable

/**
 * Data Model oder Entity für Items
 */
data class PaymentMethodItem(val logo: String?, val name: String?, val openAppPrefix: String?, val rank: String?) : Serializable
