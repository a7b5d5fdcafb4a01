/*
 * Reads the auth token, then starts the job detail load in viewModelScope without awaiting it.
 */
package com.ixnenia.worker.ui.jobs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun JobDetailActivity.loadJobDetail() {
        val token = prefs.getAuthToken()
        viewModel.viewModelScope.launch {
            viewModel.loadJobDetail(token, jobId)
        }
    }
