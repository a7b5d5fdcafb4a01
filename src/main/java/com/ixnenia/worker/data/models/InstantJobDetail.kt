/*
 * Describes one instant booking as read from JSON: its identity, status, customer address,
 * estimated and final price, payment state and the timestamps of each work step. Nullable fields
 * stay null when their key is absent, while the other fields fall back to empty or zero defaults.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName

/**
 * Timestamps are kept as raw strings, and nothing here parses them.
 */
data class InstantJobDetail(
    @SerializedName("instantBookingId") val instantBookingId: Int = 0,
    @SerializedName("bookingCode")     val bookingCode: String = "",
    @SerializedName("status")          val status: String = "",
    @SerializedName("customerName")    val customerName: String = "",
    @SerializedName("address")         val address: String = "",
    @SerializedName("landmark")        val landmark: String? = null,
    @SerializedName("estimatedPrice")  val estimatedPrice: Double = 0.0,
    @SerializedName("finalPrice")      val finalPrice: Double? = null,
    @SerializedName("paymentStatus")   val paymentStatus: String? = null,
    @SerializedName("paymentShortUrl") val paymentShortUrl: String? = null,
    @SerializedName("otpVerifiedAt")   val otpVerifiedAt: String? = null,
    @SerializedName("startedAt")       val startedAt: String? = null,
    @SerializedName("workEndedAt")     val workEndedAt: String? = null,
    @SerializedName("completedAt")     val completedAt: String? = null
)
