package com.ixnenia.worker.ui.jobs

import androidx.lifecycle.lifecycleScope
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.launch

fun JobHistoryFragment.RefreshJobsCoroutine(prefs: WorkerPrefs){
    lifecycleScope.launch {
        viewModel.startJob(prefs.getAuthToken())
        // Stops the refresh spinner once startJob has returned.
        binding.refreshLayout.isRefreshing = false
    }
}
