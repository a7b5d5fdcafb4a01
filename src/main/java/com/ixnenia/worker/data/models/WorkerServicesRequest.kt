/*
 * Wraps one list of integer service ids in a single object.
 */
package com.ixnenia.worker.data.models

data class WorkerServicesRequest(
    val serviceIds: List<Int>
)
