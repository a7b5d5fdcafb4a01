/*
 * Requests one job's detail by id, sending the token as a bearer header.
 */
package com.ixnenia.worker.data.repository

import app.worker.network.WorkerApiService

object FetchWorkerJobDetail {
    suspend operator fun invoke(api: WorkerApiService, token: String, jobId: Int) =
        api.getJobDetail("Bearer $token", jobId)
}
