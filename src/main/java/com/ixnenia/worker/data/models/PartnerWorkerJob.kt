/*
 * Describes one partner-posted job as a worker sees it, filled by Gson from JSON whose keys match
 * the property names, so poster, site, wage, headcount, status and dates travel together as one
 * immutable value.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson can use it,
 * leaving keys missing from the JSON at values such as status "Open", wageUnit "Per day" and
 * workersNeeded 1.
 */
data class PartnerWorkerJob(
    @SerializedName("partnerJobPostId") val partnerJobPostId: Int = 0,
    @SerializedName("jobCode") val jobCode: String = "",
    @SerializedName("posterType") val posterType: String = "",
    @SerializedName("posterName") val posterName: String? = null,
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String? = null,
    @SerializedName("category") val category: String = "",
    @SerializedName("siteAddress") val siteAddress: String = "",
    @SerializedName("city") val city: String? = null,
    @SerializedName("wageAmount") val wageAmount: Double = 0.0,
    @SerializedName("wageUnit") val wageUnit: String = "Per day",
    @SerializedName("workersNeeded") val workersNeeded: Int = 1,
    @SerializedName("acceptedWorkers") val acceptedWorkers: Int = 0,
    @SerializedName("status") val status: String = "Open",
    @SerializedName("workerStatus") val workerStatus: String? = null,
    @SerializedName("startDate") val startDate: String? = null,
    @SerializedName("endDate") val endDate: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
)
