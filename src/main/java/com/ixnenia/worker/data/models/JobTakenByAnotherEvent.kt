package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName

/** Signals that the job with [bookingId] was taken by another worker. */
data class JobTakenByAnotherEvent(@SerializedName("bookingId") val bookingId: Int)
