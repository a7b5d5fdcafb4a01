package com.ixnenia.worker.ui.jobs

import com.ixnenia.worker.utils.WorkerPrefs

suspend fun MyJobsFragment.myJobsRefreshCoroutine(prefs: WorkerPrefs) {
    viewModel.loadActiveJobs(prefs.getAuthToken())
    // Cleared only after loadActiveJobs returns, so the refresh indicator spans the call.
    binding.swipeRefresh.isRefreshing = false
}
