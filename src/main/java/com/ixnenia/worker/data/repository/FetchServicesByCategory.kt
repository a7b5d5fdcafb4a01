/*
 * Lists the services under one category id, with no authorization token sent.
 */
package com.ixnenia.worker.data.repository

import app.worker.network.WorkerApiService

object FetchServicesByCategory {
    suspend operator fun invoke(api: WorkerApiService, categoryId: Int) =
        api.getServicesByCategory(categoryId)
}
