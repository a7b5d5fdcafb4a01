/*
 * Holds the id, coin count and rupee amount of one withdrawal; each defaults to zero when its key
 * is missing.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName

data class WithdrawalResult(
    @SerializedName("withdrawalId") val withdrawalId: Int = 0,
    @SerializedName("coinsRedeemed") val coinsRedeemed: Int = 0,
    @SerializedName("amountRupees") val amountRupees: Double = 0.0
)
