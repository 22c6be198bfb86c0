/*
 * Gson maps the task list, the tasksCompleted count and the message; the count is a Number, so
 * callers choose its conversion.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class getTasksResponse(
        @SerializedName("userTasks") val userTasks: ArrayList<TaskDetail>?,
        @SerializedName("tasksCompleted") val tasksCompleted: Number?,
        @SerializedName("message") val message: String?
)  : Serializable
