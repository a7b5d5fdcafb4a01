/*
 * Wraps the available-jobs request as an invokable object that sends the constructor's token as a
 * Bearer header and returns the Retrofit response unchecked.
 */
package com.ixnenia.worker.data.repository

import com.ixnenia.worker.data.models.ApiResponse
import com.ixnenia.worker.data.models.WorkerJob
import retrofit2.Response

class WorkerJobsFetcher(
    private val repository: WorkerDataRepository,
    private val token: String
) {
    suspend operator fun invoke(): Response<ApiResponse<List<WorkerJob>>> =
        repository.api.getAvailableJobs("Bearer $token")
}
