/*
 * Carries one notification that Gson reads from PascalCase JSON keys, optionally linked to a job
 * by id and code.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName

/**
 * Defaults give Gson a no-argument constructor, so an absent IsRead leaves isRead false.
 */
data class WorkerNotification(
    @SerializedName("Id")        val id: Int = 0,
    @SerializedName("Title")     val title: String = "",
    @SerializedName("Body")      val body: String = "",
    @SerializedName("Type")      val type: String = "",
    @SerializedName("JobId")     val jobId: Int? = null,
    @SerializedName("JobCode")   val jobCode: String? = null,
    @SerializedName("IsRead")    val isRead: Boolean = false,
    @SerializedName("CreatedAt") val createdAt: String = ""
)
