/*
 * Requests getEarnings with the token prefixed by "Bearer ", returning the API's result unchanged.
 */
package com.ixnenia.worker.data.repository

import app.worker.network.WorkerApiService

object FetchEarningsSummary {
    suspend operator fun invoke(api: WorkerApiService, token: String) =
        api.getEarnings("Bearer $token")
}
