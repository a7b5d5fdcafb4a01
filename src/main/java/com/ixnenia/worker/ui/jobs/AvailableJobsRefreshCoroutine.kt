package com.ixnenia.worker.ui.jobs

import com.ixnenia.worker.utils.WorkerPrefs

suspend fun AvailableJobsFragment.availableJobsRefreshCoroutine(prefs: WorkerPrefs) {
    viewModel.acceptJob(prefs.getAuthToken())
    // Cleared only after acceptJob returns, so the refresh indicator spans the call.
    binding.swipeRefresh.isRefreshing = false
}
