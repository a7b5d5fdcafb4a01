/*
 * Rejects the job with the reason picked from a list. The state becomes ActionLoading before the
 * reject call is launched in the view model scope.
 */
package com.ixnenia.worker.ui.jobs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.ixnenia.worker.ui.jobs.ActionLoading.INSTANCE as ActionLoading

/**
     * Reject job with token and the reason picked at [which]
     */
    suspend fun JobDetailActivity.rejectJobWithToken(reasons: List<String>, which: Int) {
        val token = prefs.getAuthToken()
        // If which is outside the indices of reasons, this throws before the state changes.
        val reason = reasons[which]
        viewModel.actionState.value = ActionLoading
        viewModel.viewModelScope.launch {
            viewModel.rejectJob(token, jobId, reason)
        }
    }
