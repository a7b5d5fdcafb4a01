package com.ixnenia.worker.ui.jobs

import com.ixnenia.worker.utils.WorkerPrefs

suspend fun AvailableJobsFragment.availableJobsTokenLoader(prefs: WorkerPrefs) {
    // The token is read from prefs on every call; loadAvailableJobs receives it unchanged.
    viewModel.loadAvailableJobs(prefs.getAuthToken())
}
