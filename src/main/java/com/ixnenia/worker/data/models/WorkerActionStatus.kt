package com.ixnenia.worker.data.models

import n2.b_2

/**
 * Holds one status string; it has no default, so callers must always supply it.
 */
data class WorkerActionStatus(
    @b_2("status")
    val status: String
)
