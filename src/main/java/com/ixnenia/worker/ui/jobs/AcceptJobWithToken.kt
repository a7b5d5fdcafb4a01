/*
 * Starts accepting the shown job with the stored token.
 */
package com.ixnenia.worker.ui.jobs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.ixnenia.worker.ui.jobs.ActionLoading.INSTANCE as ActionLoading

    /**
     * Accept job with token
     */
    suspend fun JobDetailActivity.acceptJobWithToken() {
        val token = prefs.getAuthToken()
        // Loading is set before launching, so the observer disables accept at once.
        viewModel.actionState.value = ActionLoading
        // The accept is launched in the view model's scope, so it outlives this call and the
        // activity. The function returns without waiting for it.
        viewModel.viewModelScope.launch {
            viewModel.acceptJob(token, jobId)
        }
    }
