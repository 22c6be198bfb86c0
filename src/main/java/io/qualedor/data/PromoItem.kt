package io.qualedor.data

import java.io.Serializable

/**
 * Data Model oder Entity für Items
 */
data class PromoItem(val action: String?, val actionurl: String?, val subtitle: String?, val title: String?, val logo: String?) : Serializable
