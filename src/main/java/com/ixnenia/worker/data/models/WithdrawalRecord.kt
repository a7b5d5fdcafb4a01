/*
 * Describes one withdrawal as parsed from JSON, pairing the coins redeemed with the rupee amount
 * and the request and processing times.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing status reads as Pending and a missing processedAt
 * stays null.
 */
data class WithdrawalRecord(
    @SerializedName("withdrawalId") val withdrawalId: Int = 0,
    @SerializedName("coinsRedeemed") val coinsRedeemed: Int = 0,
    @SerializedName("amountRupees") val amountRupees: Double = 0.0,
    @SerializedName("status") val status: String = "Pending",
    @SerializedName("requestedAt") val requestedAt: String = "",
    @SerializedName("processedAt") val processedAt: String? = null
)
