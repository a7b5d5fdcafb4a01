package com.ixnenia.worker.ui.instanthire

import androidx.lifecycle.lifecycleScope
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.launch
import org.slf4j.helpers.f_2

/**
 * Starts the job for the current booking.
 * On success the status becomes "InProgress" and a new background job replaces the previous one.
 */
suspend fun InstantJobActiveActivity.startJobCoroutine() {
    val token = WorkerPrefs(this).getAuthToken()
    repository.startJob(token, offer.bookingId)
        .onSuccess {
            status = "InProgress"
            refreshStatusViews()
            // Cancel the previous job before replacing it, so only one launched job runs at a
            // time. lifecycleScope cancels it when the activity is destroyed.
            activeJob?.cancel()
            activeJob = lifecycleScope.launch { followJobUntilCompleted() }
        }
        .onFailure { e ->
            f_2.H(binding.root, e.message ?: "Could not start job", true)
        }
}
