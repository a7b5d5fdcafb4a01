/*
 * Describes one job's payment summary: the worker total, amounts paid and pending, and per-stage
 * entries.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName

/**
 * All properties have defaults, so Kotlin generates a no-argument constructor that Gson can use to
 * create instances.
 */
data class JobPaymentStatus(
    @SerializedName("jobId")       val jobId:      Int    = 0,
    @SerializedName("jobCode")      val jobCode:    String = "",
    @SerializedName("title")        val title:      String = "",
    @SerializedName("workerTotal") val workerTotal: Double = 0.0,
    @SerializedName("totalPaid")   val totalPaid:   Double = 0.0,
    @SerializedName("totalPending")val totalPending:Double = 0.0,
    @SerializedName("stages")      val stages:     List<PaymentStage> = emptyList()
)
