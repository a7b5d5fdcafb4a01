/*
 * Captures a token and booking id so startInstantJob can be sent later by invoking the object like
 * a function.
 */
package com.ixnenia.worker.data.repository

import com.ixnenia.worker.data.models.ApiResponse
import retrofit2.Response

internal class BookingRequestCall(
    private val repository: WorkerRepository2,
    private val token: String,
    private val bookingId: Int
) {
    suspend operator fun invoke(): Response<ApiResponse<String>> =
        repository.api.startInstantJob("Bearer $token", bookingId)
}
