/*
 * Gson-mapped step of a staged payment plan, with its number, label, percentage share and amount,
 * whether and when it was paid, and whether it can be released.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName

data class PaymentStage(
    @SerializedName("stage") val stage: Int = 0,
    @SerializedName("label") val label: String = "",
    @SerializedName("percentage") val percentage: Int = 0,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("isPaid") val isPaid: Boolean = false,
    @SerializedName("paidDate") val paidDate: String? = null,
    @SerializedName("canRelease") val canRelease: Boolean = false,
)
