/*
 * Carries one OTP string whose JSON key Gson pins to otp.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

data class WorkerVerifyOtpRequest(
    @b_2("otp") val otp: String
)
