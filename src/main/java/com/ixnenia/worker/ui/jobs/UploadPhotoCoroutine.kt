/*
 * Uploads a job photo through the repository and publishes the outcome to _uploadState as
 * ActionSuccess or ActionError.
 */
package com.ixnenia.worker.ui.jobs

import java.io.File

suspend fun JobsViewModel.uploadPhotoCoroutine(token: String, jobId: Int, file: File, stage: String, caption: String) {
    val result = repository.uploadPhoto(token, jobId, file, stage, caption)
    // A failure with no exception message falls back to "Upload failed".
    _uploadState.value = if (result.isSuccess) ActionSuccess("Photo uploaded!")
    else ActionError(result.exceptionOrNull()?.message ?: "Upload failed")
}
