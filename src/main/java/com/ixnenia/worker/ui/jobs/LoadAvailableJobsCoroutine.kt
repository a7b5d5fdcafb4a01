/*
 * Fetches the available job list with a token and publishes it, or the failure's message, as the
 * jobs state.
 */
package com.ixnenia.worker.ui.jobs

suspend fun JobsViewModel.loadAvailableJobsCoroutine(token: String) {
	val result = repository.fetchJobList(token)
	jobsState.value = if (result.isSuccess) {
		// A success carrying null is shown as an empty list.
		JobsUiState.Loaded(result.getOrNull() ?: emptyList())
	} else {
		JobsUiState.Error(result.exceptionOrNull()?.message ?: "Failed")
	}
}
