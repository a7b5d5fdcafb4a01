/*
 * Calls setOnline with the Bearer-prefixed token and a WorkerOnlineRequest of the stored
 * coordinates, so latitude and longitude are fixed at construction, not at invoke.
 */
package com.ixnenia.worker.data.repository

import com.ixnenia.worker.data.models.ApiResponse
import com.ixnenia.worker.data.models.WorkerOnlineRequest
import retrofit2.Response

internal class WorkerOnlineCall(
    private val repository: WorkerRepository2,
    private val token: String,
    private val lat: Double,
    private val lng: Double
) {
    suspend operator fun invoke(): Response<ApiResponse<String>> =
        repository.api.setOnline("Bearer $token", WorkerOnlineRequest(lat, lng))
}
