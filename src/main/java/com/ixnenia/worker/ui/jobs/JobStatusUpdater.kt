package com.ixnenia.worker.ui.jobs

class JobStatusUpdater(private val activity: JobDetailActivity) {

    suspend fun update() {
        // Sets this job's status (page is the job id) to InProgress.
        activity.getViewModel().fetchJobs(activity.prefs.getAuthToken(), activity.page, "InProgress")
    }
}
