/*
 * Pairs a service's id and name with its category's id and name, each defaulting to zero or empty.
 */
package com.ixnenia.worker.data.models

data class WorkerService(
    val serviceId: Int = 0,
    val name: String = "",
    val categoryId: Int = 0,
    val categoryName: String = ""
)
