/*
 * Looks up one job's payment status through getJobPaymentStatus, sending the token as a bearer
 * credential alongside the job id.
 */
package com.ixnenia.worker.data.repository

import app.worker.network.WorkerApiService
import com.ixnenia.worker.data.models.ApiResponse
import com.ixnenia.worker.data.models.JobPaymentStatus
import retrofit2.Response

object FetchJobPaymentStatus {
    suspend operator fun invoke(api: WorkerApiService, token: String, jobId: Int): Response<ApiResponse<JobPaymentStatus>> =
        api.getJobPaymentStatus("Bearer $token", jobId)
}
