/*
 * Carries the booking id of a cancelled instant job, as read by Gson.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName

data class InstantJobCancelledEvent(
    @SerializedName("bookingId") val bookingId: Int
)
