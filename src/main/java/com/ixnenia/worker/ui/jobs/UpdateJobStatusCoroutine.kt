/*
 * Sends a new status with optional notes for a job and posts an ActionState that names the status
 * on success.
 */
package com.ixnenia.worker.ui.jobs

suspend fun JobsViewModel.updateJobStatusCoroutine(
	token: String,
	jobId: Int,
	status: String,
	notes: String,
) {
	val result = repository.updateJobStatus(
		token = token,
		jobId = jobId,
		status = status,
		// blank notes are sent as null
		notes = notes.ifBlank { null },
	)
	actionState.value = if (result.isSuccess) {
		// For example, status "done" produces the message "Status updated to done".
		ActionState.Success("Status updated to $status")
	} else {
		ActionState.Error(result.exceptionOrNull()?.message ?: "Error")
	}
}
