/*
 * Groups a list of catalog services under one category id, name and optional icon.
 */
package com.ixnenia.worker.data.models

data class WorkerCatalogCategory(
    val categoryId: Int = 0,
    val name: String = "",
    val icon: String? = null,
    val services: List<WorkerCatalogService> = emptyList()
)
