/*
 * Serializable wallet entry; rank is kept as a nullable String.
 */
package io.qualedor.data

import java.io.Serializable

data class LightningWalletItem(
        val logo: String?,
        val name: String?,
        val openAppPrefix: String?,
        val rank: String?
) : Serializable
