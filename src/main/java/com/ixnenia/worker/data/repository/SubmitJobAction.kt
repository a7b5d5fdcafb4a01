/*
 * Submits an action on a job by packing the job id, action string and nullable reason into a
 * JobActionRequest, sent with a bearer token.
 */
package com.ixnenia.worker.data.repository

import app.worker.network.WorkerApiService
import com.ixnenia.worker.data.models.ApiResponse
import com.ixnenia.worker.data.models.JobActionRequest
import retrofit2.Response

object SubmitJobAction {
    suspend operator fun invoke(api: WorkerApiService, token: String, jobId: Int, action: String, reason: String?): Response<ApiResponse<String>> {
        val req = JobActionRequest(jobId = jobId, action = action, reason = reason)
        return api.performJobAction("Bearer $token", req)
    }
}
