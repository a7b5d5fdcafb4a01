package com.ixnenia.worker.ui.jobs

import com.ixnenia.worker.utils.WorkerPrefs

suspend fun AvailableJobsFragment.availableJobsRefreshCoroutine(prefs: WorkerPrefs) {
    viewModel.loadAvailableJobs(prefs.getAuthToken())
    // Cleared only after loadAvailableJobs returns, so the refresh indicator spans the call.
    binding.swipeRefresh.isRefreshing = false
}
