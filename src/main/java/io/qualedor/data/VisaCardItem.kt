package io.qualedor.data

import java.io.Serializable

/**
 * Data Model oder Entity für Items
 */
data class VisaCardItem(val token: String?, val value: String?, val balance: String?, val expiration: String?,val id: Number?, val deleted: Number?, val created_at: String?,val pan: String?, val cvv: String?, val exp: String?) : Serializable
