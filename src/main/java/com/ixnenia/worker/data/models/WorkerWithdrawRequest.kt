/*
 * Carries one UPI id string whose JSON key Gson pins to upiId.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

data class WorkerWithdrawRequest(
    @b_2("upiId") val upiId: String
)
