/*
 * Sends a job status change through WorkerRepository's api, not WorkerRepository2's, packing job
 * id, status and notes into one request body.
 */
package com.ixnenia.worker.data.repository

import com.ixnenia.worker.data.models.ApiResponse
import com.ixnenia.worker.data.models.StatusUpdateRequest
import retrofit2.Response

internal class JobStatusUpdateCall(
    private val repository: WorkerRepository,
    private val token: String,
    private val jobId: Int,
    private val status: String,
    private val notes: String?
) {
    /**
     * A null notes value goes into StatusUpdateRequest as is, and a fresh body is built on every
     * invoke.
     */
    suspend operator fun invoke(): Response<ApiResponse<String>> =
        repository.api.updateJobStatus(
            "Bearer $token",
            StatusUpdateRequest(jobId, status, notes)
        )
}
