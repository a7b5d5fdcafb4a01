/*
 * Accepts a partner job for the signed-in worker from inside PartnerJobsActivity. On success it
 * confirms with a toast and reloads the list; any failure is shown through the activity's
 * empty-message view instead.
 */
package com.ixnenia.worker.ui.partnerjobs

import android.widget.Toast
import app.worker.network.ApiFactory
import com.ixnenia.worker.data.models.PartnerWorkerJob

internal suspend fun PartnerJobsActivity.acceptJobCoroutine(job: PartnerWorkerJob) {
    try {
        val token = prefs.getAuthToken()
        val response = ApiFactory.getWorkerApi().acceptPartnerJob("Bearer $token", job.partnerJobPostId)
        val body = response.body()
        // All three must hold: an HTTP 2xx status, a parsed body, and the body's own success flag.
        if (response.raw().isSuccessful && body != null && body.success) {
            Toast.makeText(this, "Job accepted. It is now in My Partner Jobs.", Toast.LENGTH_LONG).show()
            loadJobs()
        } else {
            showEmptyMessage(
                when {
                    // Any 5xx status gets a generic retry message. Other failures show the
                    // server's message, or a fallback when the body is missing.
                    response.raw().code >= 500 -> "Server error while accepting this job. Please try again shortly."
                    else -> body?.message ?: "This job is no longer available."
                }
            )
        }
    } catch (_: Exception) {
        showEmptyMessage("Couldn't accept the job. Please retry.")
    }
}
