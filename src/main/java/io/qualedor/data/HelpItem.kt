/*
 * Serializable help entry holding a nullable title and description.
 */
package io.qualedor.data

import java.io.Serializable

data class HelpItem(
        val description: String?,
        val title: String?
) : Serializable
