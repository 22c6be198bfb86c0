package io.qualedor.data

import java.io.Serializable

/**
 * Data Model oder Entity für Items
 */
data class ShopItem(val id: String?, val actionUrl: String?, val description: String?, val imageUrl: String?, val title: String?, val category: String?, val currency: String?, val rank: Int?) : Serializable
