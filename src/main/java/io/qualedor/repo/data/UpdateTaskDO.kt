/*
 * Request body that pairs a task id with a new status for Gson to write.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class UpdateTaskDO(
    @SerializedName("task_id") val task_id: String?,
    @SerializedName("status") val status: String?,
)
