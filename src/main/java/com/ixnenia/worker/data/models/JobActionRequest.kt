/*
 * Pairs a job id with an action name and an optional reason.
 */
package com.ixnenia.worker.data.models

data class JobActionRequest(
    val jobId: Int,
    val action: String,
    val reason: String? = null
)
