/*
 * Fetches job history and publishes Loaded or Error to historyState, the same way the active-jobs
 * loader does.
 */
package com.ixnenia.worker.ui.jobs

suspend fun JobsViewModel.loadHistoryCoroutine(token: String) {
	val result = repository.fetchJobHistory(token)
	historyState.value = if (result.isSuccess) {
		// Null success data becomes an empty list.
		JobsUiState.Loaded(result.getOrNull() ?: emptyList())
	} else {
		JobsUiState.Error(result.exceptionOrNull()?.message ?: "Failed")
	}
}
