/*
 * Wraps a list of category ids in one object under the field categoryIds.
 */
package com.ixnenia.worker.data.models

data class WorkerCategoriesRequest(
    val categoryIds: List<Int>
)
