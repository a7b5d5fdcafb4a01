/*
 * Has the same fields as WorkerCategory, but with no defaults and a non-null icon.
 */
package com.ixnenia.worker.data.models

data class WorkerCategoryItem(
    val categoryId: Int,
    val name: String,
    val icon: String
)
