package com.ixnenia.worker.ui.jobs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
     * Reload the job detail using the stored token.
     */
    suspend fun JobDetailActivity.handleTokenRefresh() {
        val newToken = prefs.getAuthToken()
        // Fire-and-forget: this returns before the reload has finished.
        viewModel.viewModelScope.launch {
            viewModel.loadJobDetail(newToken, jobId)
        }
    }
