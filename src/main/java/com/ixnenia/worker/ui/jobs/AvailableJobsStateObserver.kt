/*
 * Maps each JobsUiState of the available-jobs screen onto the fragment's binding, choosing between
 * a job list, the empty prompt and an error message shown in tvEmpty.
 */
package com.ixnenia.worker.ui.jobs

import com.ixnenia.worker.ui.dashboard.DashboardAdapter
import org.slf4j.helpers.f_2

class AvailableJobsStateObserver(private val fragment: AvailableJobsFragment) : (JobsUiState) -> Unit {
    override fun invoke(state: JobsUiState) {
        val b = fragment.binding
        when (state) {
            is JobsLoading -> { f_2.Q(b.progress); f_2.r(b.tvEmpty) }
            is JobsLoaded -> {
                f_2.r(b.progress)
                // An empty list puts a fixed prompt in tvEmpty instead of building an adapter.
                if (state.jobs.isEmpty()) {
                    f_2.Q(b.tvEmpty); f_2.r(b.rvJobs)
                    b.tvEmpty.text = "No new jobs available right now.\nCheck back later!"
                } else {
                    f_2.r(b.tvEmpty); f_2.Q(b.rvJobs)
                    // A new adapter is built for every non-empty JobsLoaded, so taps open
                    // JobDetailActivity in available mode.
                    b.rvJobs.adapter = DashboardAdapter(state.jobs, AvailableJobsItemClickListener(fragment), 1)
                }
            }
            is JobsError -> { f_2.r(b.progress); f_2.Q(b.tvEmpty); b.tvEmpty.text = state.message }
        }
    }
}
