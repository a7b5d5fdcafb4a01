package com.ixnenia.worker.ui.jobs

class JobStatusUpdater(private val activity: JobDetailActivity) {

    suspend fun update() {
        // Sets this job's status to InProgress.
        activity.viewModel.updateJobStatus(activity.prefs.getAuthToken(), activity.jobId, "InProgress")
    }
}
