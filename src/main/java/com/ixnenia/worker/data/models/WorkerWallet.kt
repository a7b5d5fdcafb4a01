/*
 * Holds a referral code and two counts, each with a JSON key pinned by Gson and an empty or zero
 * default.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

data class WorkerWallet(
    @b_2("referralCode") val referralCode: String = "",
    @b_2("coins") val coins: Int = 0,
    @b_2("totalReferrals") val totalReferrals: Int = 0
)
