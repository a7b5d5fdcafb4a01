/*
 * Holds a token and booking id, then on each invoke sends rejectInstantJob with the
 * Bearer-prefixed token and that id.
 */
package com.ixnenia.worker.data.repository

import com.ixnenia.worker.data.models.ApiResponse
import retrofit2.Response

internal class BookingDetailsCall2(
    private val repository: WorkerRepository2,
    private val token: String,
    private val bookingId: Int
) {
    suspend operator fun invoke(): Response<ApiResponse<String>> =
        repository.api.rejectInstantJob("Bearer $token", bookingId)
}
