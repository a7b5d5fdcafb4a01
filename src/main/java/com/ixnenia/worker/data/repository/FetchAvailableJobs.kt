/*
 * Requests getMyJobs, prefixing the token with "Bearer " for authorization.
 */
package com.ixnenia.worker.data.repository

import app.worker.network.WorkerApiService

object FetchAvailableJobs {
    suspend operator fun invoke(api: WorkerApiService, token: String) =
        api.getMyJobs("Bearer $token")
}
