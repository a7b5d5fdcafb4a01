/*
 * Binds a token and booking id to one acceptInstantJob request; invoking it returns the Retrofit
 * Response, whose payload is a WorkerActionStatus rather than a String.
 */
package com.ixnenia.worker.data.repository

import com.ixnenia.worker.data.models.ApiResponse
import com.ixnenia.worker.data.models.WorkerActionStatus
import retrofit2.Response

internal class WorkerRequestsCall(
    private val repository: WorkerRepository2,
    private val token: String,
    private val bookingId: Int
) {
    suspend operator fun invoke(): Response<ApiResponse<WorkerActionStatus>> =
        repository.api.acceptInstantJob("Bearer $token", bookingId)
}
