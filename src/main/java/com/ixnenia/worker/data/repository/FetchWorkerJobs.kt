/*
 * Requests the worker's job history via getJobHistory with a bearer token.
 */
package com.ixnenia.worker.data.repository

import app.worker.network.WorkerApiService

object FetchWorkerJobs {
    suspend operator fun invoke(api: WorkerApiService, token: String) =
        api.getJobHistory("Bearer $token")
}
