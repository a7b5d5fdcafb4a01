/*
 * Fetches the worker's current jobs and publishes Loaded or Error to activeJobsState.
 */
package com.ixnenia.worker.ui.jobs

suspend fun JobsViewModel.loadActiveJobsCoroutine(token: String) {
	val result = repository.fetchMyJobs(token)
	activeJobsState.value = if (result.isSuccess) {
		// A success carrying null data still yields Loaded with an empty list.
		JobsUiState.Loaded(result.getOrNull() ?: emptyList())
	} else {
		JobsUiState.Error(result.exceptionOrNull()?.message ?: "Failed")
	}
}
