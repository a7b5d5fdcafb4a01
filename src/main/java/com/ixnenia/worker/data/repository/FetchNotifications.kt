/*
 * Loads the worker's notification list via getNotifications, sending the token with a "Bearer "
 * prefix and returning the unparsed Retrofit response.
 */
package com.ixnenia.worker.data.repository

import app.worker.network.WorkerApiService
import com.ixnenia.worker.data.models.ApiResponse
import com.ixnenia.worker.data.models.WorkerNotification
import retrofit2.Response

object FetchNotifications {
    suspend operator fun invoke(api: WorkerApiService, token: String): Response<ApiResponse<List<WorkerNotification>>> =
        api.getNotifications("Bearer $token")
}
