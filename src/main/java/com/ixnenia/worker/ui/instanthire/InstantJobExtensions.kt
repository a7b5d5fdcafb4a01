/*
 * Small helpers for the instant-hire screens: a snackbar under the name those screens call it by,
 * and a loop that polls a started booking until it completes.
 */
package com.ixnenia.worker.ui.instanthire

import android.view.View
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.delay
import org.slf4j.helpers.f_2

/** The app's snackbar helper (f_2.H) under the name the Kotlin screens call it by. */
fun View.showSnackbar(message: String, isError: Boolean = false) = f_2.H(this, message, isError)

/**
 * Follows the booking once work has started: the customer ends the work and pays, so its status is
 * read again every few seconds until it is Completed, and the screen shows each new status.
 */
suspend fun InstantJobActiveActivity.followJobUntilCompleted() {
    val token = WorkerPrefs(this).getAuthToken()
    // Only a successful load changes status, so a failed read just waits another round. The delay
    // comes first, so the first read happens 5 s after the call.
    while (status != "Completed") {
        delay(STATUS_POLL_MS)
        repository.loadJob(token, offer.bookingId).onSuccess {
            status = it.status
            refreshStatusViews()
        }
    }
}

private const val STATUS_POLL_MS = 5_000L
