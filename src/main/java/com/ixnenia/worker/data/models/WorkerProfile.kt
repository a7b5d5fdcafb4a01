/*
 * Holds a worker's profile record as Gson reads and writes it, binding each annotated property to
 * the JSON key named in the aliased SerializedName annotation, while categories and services carry
 * no annotation and so map by their property names.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use;
 * a response lacking a key then keeps that default, for example isActive true, feeStatus "Unpaid"
 * and hubWorkerId 0, and profilePhoto is the only property typed as nullable.
 */
data class WorkerProfile(
    @b_2("workerId")       val workerId: Int = 0,
    @b_2("workerCode")     val workerCode: String = "",
    @b_2("fullName")       val fullName: String = "",
    @b_2("mobile")         val mobile: String = "",
    @b_2("email")          val email: String = "",
    @b_2("skill")          val skill: String = "",
    @b_2("dailyRate")      val dailyRate: Double = 0.0,
    @b_2("aadhaarNo")      val aadhaarNo: String = "",
    @b_2("address")        val address: String = "",
    @b_2("profilePhoto")   val profilePhoto: String? = null,
    @b_2("isVerified")     val isVerified: Boolean = false,
    @b_2("isApproved")     val isApproved: Boolean = false,
    @b_2("isActive")       val isActive: Boolean = true,
    @b_2("isBanned")       val isBanned: Boolean = false,
    @b_2("rating")         val rating: Double = 0.0,
    @b_2("totalJobs")      val totalJobs: Int = 0,
    @b_2("completedJobs")  val completedJobs: Int = 0,
    @b_2("totalEarned")    val totalEarned: Double = 0.0,
    @b_2("pendingAmount")  val pendingAmount: Double = 0.0,
    @b_2("token")          val token: String = "",
    @b_2("joinDate")       val joinDate: String = "",
    val categories: List<WorkerCategory> = emptyList(),
    val services: List<WorkerService> = emptyList(),
    // ── Fee fields ─────────────────
    @b_2("feeStatus")   val feeStatus: String = "Unpaid",
    @b_2("hubWorkerId") val hubWorkerId: Int = 0,
    @b_2("feeDueDate")  val feeDueDate: String = ""
)
