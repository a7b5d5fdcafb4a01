/*
 * Holds one job's details as Gson maps them from camelCase JSON keys, with a nested PaymentSplit,
 * a list of JobItem records and photo strings. Every property has a default, so Kotlin emits a
 * no-argument constructor that Gson uses, and absent keys keep their defaults.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName

/**
 * Only estEndDate and paymentSplit default to null; a missing text key becomes an empty string and
 * a missing list becomes empty.
 */
data class WorkerJobDetail(
    @SerializedName("jobId") val jobId: Int = 0,
    @SerializedName("jobCode") val jobCode: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("jobType") val jobType: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("siteAddress") val siteAddress: String = "",
    @SerializedName("customerName") val customerName: String = "",
    @SerializedName("customerMobile") val customerMobile: String = "",
    @SerializedName("workerPayment") val workerPayment: Double = 0.0,
    @SerializedName("status") val status: String = "",
    @SerializedName("priority") val priority: String = "",
    @SerializedName("estEndDate") val estEndDate: String? = null,
    @SerializedName("workerStatus") val workerStatus: String = "",
    @SerializedName("isOverdue") val isOverdue: Boolean = false,
    @SerializedName("paymentSplit") val paymentSplit: PaymentSplit? = null,
    @SerializedName("items") val items: List<JobItem> = emptyList(),
    @SerializedName("photos") val photos: List<String> = emptyList()
)
