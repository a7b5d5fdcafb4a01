/*
 * Opens JobDetailActivity for a tapped job, sending its jobId and the "available" mode as Intent
 * extras.
 */
package com.ixnenia.worker.ui.jobs

import android.content.Intent
import com.ixnenia.worker.data.models.WorkerJob

class AvailableJobsItemClickListener(private val fragment: AvailableJobsFragment) : (WorkerJob) -> Unit {
    override fun invoke(job: WorkerJob) {
        // requireContext throws unless the fragment is attached when the row is tapped.
        fragment.startActivity(
            Intent(fragment.requireContext(), JobDetailActivity::class.java)
                .putExtra("jobId", job.jobId)
                .putExtra("mode", "available")
        )
    }
}
