package com.ixnenia.worker.ui.instanthire

import com.ixnenia.worker.utils.WorkerPrefs
import org.slf4j.helpers.f_2

/**
 * Marks the worker as arrived for the current booking.
 * On success the status becomes "Arrived" and the status views are refreshed.
 */
suspend fun InstantJobActiveActivity.arriveJobCoroutine() {
    val token = WorkerPrefs(this).getAuthToken()
    repository.markArrived(token, offer.bookingId)
        .onSuccess {
            // Status changes only on success; on failure it stays as it was.
            status = "Arrived"
            refreshStatusViews()
        }
        .onFailure { e ->
            f_2.H(binding.root, e.message ?: "Could not update status", true)
        }
}
