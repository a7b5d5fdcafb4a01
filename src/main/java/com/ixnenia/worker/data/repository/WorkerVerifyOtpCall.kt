/*
 * Submits a booking OTP: the token goes in Bearer form, the booking id as its own argument, and
 * the otp inside a WorkerVerifyOtpRequest body.
 */
package com.ixnenia.worker.data.repository

import com.ixnenia.worker.data.models.ApiResponse
import com.ixnenia.worker.data.models.WorkerActionStatus
import com.ixnenia.worker.data.models.WorkerVerifyOtpRequest
import retrofit2.Response

internal class WorkerVerifyOtpCall(
    private val repository: WorkerRepository2,
    private val token: String,
    private val bookingId: Int,
    private val otp: String
) {
    /**
     * With a Response return type, HTTP error statuses come back inside the Response instead of
     * throwing; network failures still throw.
     */
    suspend operator fun invoke(): Response<ApiResponse<WorkerActionStatus>> =
        repository.api.verifyInstantJobOtp(
            "Bearer $token",
            bookingId,
            WorkerVerifyOtpRequest(otp)
        )
}
