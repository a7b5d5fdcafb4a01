/*
 * Loads active jobs using the auth token currently stored in prefs.
 */
package com.ixnenia.worker.ui.jobs

import com.ixnenia.worker.utils.WorkerPrefs

suspend fun MyJobsFragment.myJobsTokenLoader(prefs: WorkerPrefs) {
    viewModel.loadActiveJobs(prefs.getAuthToken())
}
