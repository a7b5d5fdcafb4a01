/*
 * Pairs a mobile number with the otp value given for it.
 */
package com.ixnenia.worker.data.models

data class OtpRequest(
    val mobile: String,
    val otp: String
)
