@file:JvmName("UploadJobFileCoroutine")
package com.ixnenia.worker.ui.jobs

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.launch

fun JobDetailActivity.uploadJobFileCoroutine(file: File){
    lifecycleScope.launch {
        val jobsViewModel = viewModel
        val token = prefs.getAuthToken()
        val id = jobId
        val stage = mode

        // Marks the upload as running, then uploads in the view model's own scope
        jobsViewModel.uploadState.value = ActionLoading.INSTANCE
        // viewModelScope cancels this only when the view model is cleared, not when the activity's
        // lifecycle scope ends. The loading state is set before the upload starts.
        jobsViewModel.viewModelScope.launch {
        jobsViewModel.uploadProgressPhoto(token, id, stage, file, stage)
            }
    }
}
