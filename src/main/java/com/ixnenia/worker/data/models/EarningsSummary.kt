/*
 * Holds a Gson-mapped earnings overview whose fields keep their defaults when the JSON omits them;
 * with no data, platformFee reads 1000.0, feeStatus "Unpaid", and records stays empty.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

data class EarningsSummary(
    @b_2("totalEarned")   val totalEarned:   Double = 0.0,
    @b_2("pendingAmount") val pendingAmount: Double = 0.0,
    @b_2("thisMonth")     val thisMonth:     Double = 0.0,
    @b_2("lastMonth")     val lastMonth:     Double = 0.0,
    @b_2("platformFee")   val platformFee:   Double = 1000.0,
    @b_2("feeStatus")     val feeStatus:     String = "Unpaid",
    @b_2("feeDueDate")    val feeDueDate:    String = "",
    @b_2("records")       val records:       List<EarningRecord> = emptyList()
)
