/*
 * Wraps two catalogue calls of the repository so the registration screen gets either the data or
 * an error text instead of a Kotlin Result. Each call folds the repository's Result: success keeps
 * the list, with null read as empty, and failure keeps the exception message or a fixed fallback.
 */
package com.ixnenia.worker.ui.auth

import com.ixnenia.worker.data.models.SubCategory
import com.ixnenia.worker.data.models.WorkerCategoryItem
import com.ixnenia.worker.data.repository.WorkerRepository

/** Outcome of the registration screen's catalogue requests. */
sealed class RequestResult<out T> {
    data class Success<T>(val data: T) : RequestResult<T>()
    data class Error(val message: String) : RequestResult<Nothing>()
}

/** GET categories. */
suspend fun WorkerRepository.getMainCategories(): RequestResult<List<WorkerCategoryItem>> =
    fetchConfig().fold({ RequestResult.Success(it.orEmpty()) }, { RequestResult.Error(it.message ?: "Request failed") })

/** GET services-by-category/{categoryId}; the raw items become SubCategory. */
suspend fun WorkerRepository.getSubCategories(categoryId: Int): RequestResult<List<SubCategory>> =
    fetchServicesByCategory(categoryId).fold(
        { list -> RequestResult.Success(list.orEmpty().map { SubCategory(it as Map<*, *>) }) },
        { RequestResult.Error(it.message ?: "Request failed") })
