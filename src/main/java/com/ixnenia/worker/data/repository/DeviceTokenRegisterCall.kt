/*
 * Sends a device token for an authenticated user: invoke wraps deviceToken in a DeviceTokenRequest
 * body and passes it to saveDeviceToken with the Bearer-prefixed token.
 */
package com.ixnenia.worker.data.repository

import com.ixnenia.worker.data.models.ApiResponse
import com.ixnenia.worker.data.models.DeviceTokenRequest
import retrofit2.Response

internal class DeviceTokenRegisterCall(
    private val repository: WorkerRepository2,
    private val token: String,
    private val deviceToken: String
) {
    suspend operator fun invoke(): Response<ApiResponse<String>> =
        repository.api.saveDeviceToken(
            "Bearer $token",
            DeviceTokenRequest(deviceToken)
        )
}
