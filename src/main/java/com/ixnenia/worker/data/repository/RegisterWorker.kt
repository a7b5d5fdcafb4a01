/*
 * Passes a ready-built WorkerRegistrationRequest straight to registerWorker, with no token, and
 * returns the AuthResponse wrapped in a Retrofit Response.
 */
package com.ixnenia.worker.data.repository

import app.worker.network.WorkerApiService
import com.ixnenia.worker.data.models.AuthResponse
import com.ixnenia.worker.data.models.WorkerRegistrationRequest
import retrofit2.Response

object RegisterWorker {
    suspend operator fun invoke(api: WorkerApiService, request: WorkerRegistrationRequest): Response<AuthResponse> {
        return api.registerWorker(request)
    }
}
