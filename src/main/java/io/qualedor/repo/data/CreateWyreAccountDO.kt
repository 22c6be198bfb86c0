/*
 * Gson-mapped request body carrying a first and last name, both nullable.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class CreateWyreAccountDO (
        @SerializedName("firstName") val firstName: String?,
        @SerializedName("lastName") val lastName: String?
)
