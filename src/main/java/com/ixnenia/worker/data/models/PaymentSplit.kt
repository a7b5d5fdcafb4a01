/*
 * Gson-mapped payment split: advance, on-delivery and after-work amounts plus the sum paid so far,
 * each defaulting to 0.0.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName

data class PaymentSplit(
    @SerializedName("advance") val advance: Double = 0.0,
    @SerializedName("onDelivery") val onDelivery: Double = 0.0,
    @SerializedName("afterWork") val afterWork: Double = 0.0,
    @SerializedName("paidSoFar") val paidSoFar: Double = 0.0,
)
