/*
 * Keeps only jobs whose worker status is exactly "Accepted" or "InProgress" and shows them in the
 * active-jobs list, or shows the no-jobs message when none match.
 */
package com.ixnenia.worker.ui.dashboard

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnenia.worker.data.models.WorkerJob

class ActiveJobsBinder(private val fragment: DashboardFragment) : (List<WorkerJob>) -> Unit {
    override fun invoke(all: List<WorkerJob>) {
        val active = all.filter {
            it.workerStatus in
                listOf("Accepted", "InProgress")
        }
        // An empty input also lands here; each non-empty call builds a fresh layout manager and
        // adapter rather than updating the old ones.
        if (active.isEmpty()) {
            fragment.binding.tvNoJobs.visibility = View.VISIBLE
            fragment.binding.rvActiveJobs.visibility = View.GONE
        } else {
            fragment.binding.tvNoJobs.visibility = View.GONE
            fragment.binding.rvActiveJobs.visibility = View.VISIBLE
            fragment.binding.rvActiveJobs.layoutManager = LinearLayoutManager(fragment.requireContext())
            fragment.binding.rvActiveJobs.adapter = DashboardAdapter(active, JobClickHandler(fragment), 0)
        }
    }
}
