/*
 * Stores a token and booking id and, when invoked, calls markInstantJobArrived with the token in
 * Bearer form.
 */
package com.ixnenia.worker.data.repository

import com.ixnenia.worker.data.models.ApiResponse
import retrofit2.Response

internal class WorkerActionCall(
    private val repository: WorkerRepository2,
    private val token: String,
    private val bookingId: Int
) {
    suspend operator fun invoke(): Response<ApiResponse<String>> =
        repository.api.markInstantJobArrived("Bearer $token", bookingId)
}
