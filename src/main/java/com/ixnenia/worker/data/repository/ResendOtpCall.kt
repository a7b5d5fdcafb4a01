/*
 * Asks for another OTP for a mobile number; no Bearer token is attached, only a ResendOtpRequest
 * body sent to resendOtp.
 */
package com.ixnenia.worker.data.repository

import com.ixnenia.worker.data.models.ApiResponse
import com.ixnenia.worker.data.models.ResendOtpRequest
import retrofit2.Response

internal class ResendOtpCall2(
    private val repository: WorkerRepository,
    private val mobile: String
) {
    suspend operator fun invoke(): Response<ApiResponse<String>> =
        repository.api.resendOtp(ResendOtpRequest(mobile))
}
