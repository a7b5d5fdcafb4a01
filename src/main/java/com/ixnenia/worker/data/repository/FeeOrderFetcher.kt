/*
 * Wraps fee-order creation as an invokable object that sends the token given at construction as a
 * Bearer header and returns the response unchecked.
 */
package com.ixnenia.worker.data.repository

import com.ixnenia.worker.data.models.ApiResponse
import com.ixnenia.worker.data.models.FeeOrderResult
import retrofit2.Response

class FeeOrderFetcher(
    private val repository: WorkerDataRepository,
    private val token: String
) {
    suspend operator fun invoke(): Response<ApiResponse<FeeOrderResult>> =
        repository.api.createFeeOrder("Bearer $token")
}
