/*
 * Loads the worker profile through getProfile, prefixing the token with "Bearer "; the raw
 * Response is returned for the caller to inspect.
 */
package com.ixnenia.worker.data.repository

import app.worker.network.WorkerApiService
import com.ixnenia.worker.data.models.ApiResponse
import com.ixnenia.worker.data.models.WorkerProfile
import retrofit2.Response

object FetchWorkerProfile {
    suspend operator fun invoke(api: WorkerApiService, token: String): Response<ApiResponse<WorkerProfile>> =
        api.getProfile("Bearer $token")
}
