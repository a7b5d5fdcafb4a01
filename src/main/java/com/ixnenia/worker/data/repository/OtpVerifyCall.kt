/*
 * Verifies a login OTP without any token: mobile and otp go in an OtpRequest, and the result is an
 * AuthResponse, not an ApiResponse.
 */
package com.ixnenia.worker.data.repository

import com.ixnenia.worker.data.models.AuthResponse
import com.ixnenia.worker.data.models.OtpRequest
import retrofit2.Response

internal class OtpVerifyCall(
    private val repository: WorkerRepository,
    private val mobile: String,
    private val otp: String
) {
    suspend operator fun invoke(): Response<AuthResponse> =
        repository.api.verifyOtp(OtpRequest(mobile, otp))
}
