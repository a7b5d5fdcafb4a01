/*
 * Opens the job detail screen for a tapped job and passes its id as the "jobId" extra; the
 * fragment must be attached because requireContext is called.
 */
package com.ixnenia.worker.ui.dashboard

import android.content.Intent
import com.ixnenia.worker.data.models.WorkerJob
import com.ixnenia.worker.ui.jobs.JobDetailActivity

class JobClickHandler(private val fragment: DashboardFragment) : (WorkerJob) -> Unit {
    override fun invoke(job: WorkerJob) {
        fragment.startActivity(Intent(fragment.requireContext(), JobDetailActivity::class.java)
            .putExtra("jobId", job.jobId))
    }
}
