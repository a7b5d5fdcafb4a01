/*
 * Sends a reject report carrying the given reason and posts a success or error ActionState.
 */
package com.ixnenia.worker.ui.jobs

suspend fun JobsViewModel.rejectJobCoroutine(
	token: String,
	jobId: Int,
	reason: String,
) {
	val result = repository.submitReport(
		token = token,
		jobId = jobId,
		action = "reject",
		rejectionReason = reason,
	)
	// Without an exception message, the error falls back to "Error".
	actionState.value = if (result.isSuccess) {
		ActionState.Success("Job rejected.")
	} else {
		ActionState.Error(result.exceptionOrNull()?.message ?: "Error")
	}
}
