/*
 * Sends a login call built from the mobile number and password, with no token, returning the
 * AuthResponse wrapped in a Retrofit Response.
 */
package com.ixnenia.worker.data.repository

import app.worker.network.WorkerApiService
import com.ixnenia.worker.data.models.AuthResponse
import com.ixnenia.worker.data.models.LoginRequest
import retrofit2.Response

object LoginWorker {
    suspend operator fun invoke(api: WorkerApiService, mobile: String, password: String): Response<AuthResponse> {
        val req = LoginRequest(mobile = mobile, password = password)
        return api.login(req)
    }
}
