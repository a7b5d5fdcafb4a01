/*
 * Holds a category id, name and nullable icon, with a default for each field.
 */
package com.ixnenia.worker.data.models

data class WorkerCategory(
    val categoryId: Int = 0,
    val name: String = "",
    val icon: String? = null
)
