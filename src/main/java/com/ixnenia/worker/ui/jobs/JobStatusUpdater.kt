package com.ixnenia.worker.ui.jobs

class JobStatusUpdater(private val activity: JobDetailActivity) {

    suspend fun update() {
        // Always requests InProgress jobs for the current page, whatever this job's status.
        activity.getViewModel().fetchJobs(activity.prefs.getAuthToken(), activity.page, "InProgress")
    }
}
