/*
 * Describes one job record as Gson reads it from JSON, with @SerializedName tying each Kotlin
 * property to its capitalized JSON key.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, so Gson
 * can build the object and keys absent from the JSON keep values such as 0, 0.0, false or an empty
 * string; only the two estimated dates are nullable.
 */
data class WorkerJob(
    @SerializedName("JobId")          val jobId: Int            = 0,
    @SerializedName("JobCode")        val jobCode: String       = "",
    @SerializedName("Title")          val title: String         = "",
    @SerializedName("JobType")        val jobType: String       = "",
    @SerializedName("Description")    val description: String   = "",
    @SerializedName("SiteAddress")    val siteAddress: String   = "",
    @SerializedName("CustomerName")   val customerName: String  = "",
    @SerializedName("CustomerMobile") val customerMobile: String = "",
    @SerializedName("TotalAmount")    val totalAmount: Double   = 0.0,
    @SerializedName("WorkerPayment")  val workerPayment: Double = 0.0,
    @SerializedName("AdvancePaid")    val advancePaid: Double   = 0.0,
    @SerializedName("Status")         val status: String        = "",
    @SerializedName("Priority")       val priority: String      = "",
    @SerializedName("EstStartDate")   val estStartDate: String? = null,
    @SerializedName("EstEndDate")     val estEndDate: String?   = null,
    @SerializedName("WorkerStatus")   val workerStatus: String  = "",
    @SerializedName("isOverdue")      val isOverdue: Boolean    = false
)
