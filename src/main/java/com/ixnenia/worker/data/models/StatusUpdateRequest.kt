/*
 * Pairs a job id with a status string; notes default to null.
 */
package com.ixnenia.worker.data.models

data class StatusUpdateRequest(
    val jobId  : Int,
    val status : String,
    val notes  : String? = null
)
