/*
 * Loads one job's detail into jobDetailState.
 */
package com.ixnenia.worker.ui.jobs

suspend fun JobsViewModel.loadJobDetailCoroutine(
	token: String,
	jobId: Int,
) {
	val result = repository.fetchJobDetail(token, jobId)
	// A failed fetch stores null, so observers cannot tell it apart from a job with no detail.
	jobDetailState.value = result.getOrNull()
}
