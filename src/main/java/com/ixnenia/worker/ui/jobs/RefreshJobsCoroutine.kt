package com.ixnenia.worker.ui.jobs

import androidx.lifecycle.lifecycleScope
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.launch

fun JobHistoryFragment.RefreshJobsCoroutine(prefs: WorkerPrefs){
    lifecycleScope.launch {
        viewModel.loadHistory(prefs.getAuthToken())
        // Stops the refresh spinner once loadHistory has returned.
        binding.refreshLayout.isRefreshing = false
    }
}
