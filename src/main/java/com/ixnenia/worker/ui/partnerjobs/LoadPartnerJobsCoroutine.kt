/*
 * Fills PartnerJobsActivity's job container with cards, drawn from either the worker's accepted
 * jobs or the open ones depending on showingMyJobs. The spinner shows for the whole request and is
 * hidden in finally, so every path clears it. Failures, an empty list and real results each end in
 * a different visible state.
 */
package com.ixnenia.worker.ui.partnerjobs

import android.view.View
import app.worker.network.ApiFactory

internal suspend fun PartnerJobsActivity.loadPartnerJobsCoroutine() {
    progress.visibility = View.VISIBLE
    empty.visibility = View.GONE
    // Old cards are removed first, so a reload replaces the list rather than adding to it.
    jobs.removeAllViews()
    try {
        val token = prefs.getAuthToken()
        val response = if (showingMyJobs) {
            ApiFactory.getWorkerApi().getMyPartnerJobs("Bearer $token")
        } else {
            ApiFactory.getWorkerApi().getAvailablePartnerJobs("Bearer $token")
        }
        val body = response.body()
        // This local list shadows the activity's jobs container, which is why the container is
        // reached as this.jobs below.
        val jobs = body?.data ?: emptyList()
        // The failure check runs before the emptiness check, so a failed call shows the error
        // text, not the "no jobs" text.
        if (!response.raw().isSuccessful || body == null || !body.success) {
            showEmptyMessage(body?.message ?: "Couldn't load partner jobs.")
        } else if (jobs.isEmpty()) {
            empty.text = if (showingMyJobs) "You have not accepted any partner jobs yet." else "No matching partner jobs right now.\nCheck again soon."
            empty.visibility = View.VISIBLE
        } else {
            jobs.forEach { this.jobs.addView(buildJobCard(it)) }
        }
    } catch (_: Exception) {
        showEmptyMessage("Check your internet connection and try again.")
    } finally {
        progress.visibility = View.GONE
    }
}
