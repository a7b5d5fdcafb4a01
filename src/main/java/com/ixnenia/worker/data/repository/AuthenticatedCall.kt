/*
 * Wraps one authenticated setOffline request, sending the stored token as a Bearer credential each
 * time the object is invoked.
 */
package com.ixnenia.worker.data.repository

import com.ixnenia.worker.data.models.ApiResponse
import retrofit2.Response

internal class AuthenticatedCall2(
    private val repository: WorkerRepository2,
    private val token: String
) {
    suspend operator fun invoke(): Response<ApiResponse<String>> =
        repository.api.setOffline("Bearer $token")
}
