/*
 * Wraps the categories request as an invokable object that returns the api's Retrofit response
 * unchecked and sends no token.
 */
package com.ixnenia.worker.data.repository

import com.ixnenia.worker.data.models.ApiResponse
import com.ixnenia.worker.data.models.WorkerCategoryItem
import retrofit2.Response

class CategoriesFetcher(
    private val repository: WorkerDataRepository
) {
    suspend operator fun invoke(): Response<ApiResponse<List<WorkerCategoryItem>>> =
        repository.api.getCategories()
}
