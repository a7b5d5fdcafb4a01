/*
 * Marks the activity's job as "Completed" through its view model, using the saved auth token.
 */
package com.ixnenia.worker.ui.jobs

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun JobDetailActivity.completeJobCoroutine(){
    lifecycleScope.launch {

    viewModel.completeJob(prefs.getAuthToken(), jobId, "Completed")
        }
}
