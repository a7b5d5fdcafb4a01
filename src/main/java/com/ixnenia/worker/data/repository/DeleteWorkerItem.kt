/*
 * Calls the API's markNotificationRead endpoint with a "Bearer "-prefixed token and an id,
 * returning the raw Retrofit response.
 */
package com.ixnenia.worker.data.repository

import app.worker.network.WorkerApiService
import com.ixnenia.worker.data.models.ApiResponse
import retrofit2.Response

object DeleteWorkerItem {
    suspend operator fun invoke(api: WorkerApiService, token: String, id: Int): Response<ApiResponse<String>> =
        api.markNotificationRead("Bearer $token", id)
}
