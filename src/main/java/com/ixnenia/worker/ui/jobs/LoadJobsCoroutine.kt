/*
 * Loads the job history with the saved auth token, and leaves any refresh spinner as it is.
 */
package com.ixnenia.worker.ui.jobs

import androidx.lifecycle.lifecycleScope
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.launch

fun JobHistoryFragment.LoadJobsCoroutine(prefs: WorkerPrefs){
    lifecycleScope.launch {
    viewModel.loadHistory(prefs.getAuthToken())
        }

}
