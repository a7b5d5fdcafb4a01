/*
 * Sends an accept report for a job through the repository and posts a success or error ActionState
 * for observers to show.
 */
package com.ixnenia.worker.ui.jobs

suspend fun JobsViewModel.acceptJobCoroutine(
	token: String,
	jobId: Int,
) {
	val result = repository.submitReport(
		token = token,
		jobId = jobId,
		action = "accept",
		rejectionReason = null,
	)
	actionState.value = if (result.isSuccess) {
		ActionState.Success("Job accepted! Go to My Jobs to start work.")
	} else {
		ActionState.Error(result.exceptionOrNull()?.message ?: "Could not accept job")
	}
}
