/*
 * Opens JobDetailActivity for a tapped assigned job with its jobId and mode "mine"; the fragment
 * must be attached for requireContext.
 */
package com.ixnenia.worker.ui.jobs

import android.content.Intent
import com.ixnenia.worker.data.models.WorkerJob

class MyJobsItemClickListener(private val fragment: MyJobsFragment) : (WorkerJob) -> Unit {
    override fun invoke(job: WorkerJob) {
        fragment.startActivity(
            Intent(fragment.requireContext(), JobDetailActivity::class.java)
                .putExtra("jobId", job.jobId)
                .putExtra("mode", "mine")
        )
    }
}
