package com.ixnenia.worker.data.models

import n2.b_2

/**
 * finalAmount is a required Double; zero and negative values are accepted here unchanged.
 */
data class WorkerCompleteJobRequest(
    @b_2("finalAmount")
    val finalAmount: Double
)
