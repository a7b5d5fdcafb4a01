/*
 * Wraps one final amount, which Gson maps to the JSON key "finalAmount".
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

data class WorkerCompleteJobRequest(
    @b_2("finalAmount")
    val finalAmount: Double
)
