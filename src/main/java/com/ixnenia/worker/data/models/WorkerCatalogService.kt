/*
 * Describes one catalog service by id, name, description, base price, unit and an optional
 * duration.
 */
package com.ixnenia.worker.data.models

data class WorkerCatalogService(
    val serviceId: Int = 0,
    val name: String = "",
    val description: String = "",
    val basePrice: Double = 0.0,
    val unit: String = "",
    val durationMins: Int? = null
)
