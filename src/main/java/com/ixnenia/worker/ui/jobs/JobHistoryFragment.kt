/*
 * Lists the worker's finished jobs. The view model's history state drives a progress bar, an empty
 * or error text and the list, whose rows open the job in history mode. The binding lives from
 * onCreateView to onDestroyView, and the state is observed with the view's lifecycle, so no update
 * reaches a destroyed view.
 */
package com.ixnenia.worker.ui.jobs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnenia.worker.data.models.WorkerJob
import com.ixnenia.worker.databinding.AvailableJobsBinding
import com.ixnenia.worker.ui.dashboard.DashboardAdapter
import com.ixnenia.worker.utils.WorkerPrefs
import org.slf4j.helpers.f_2

/** The finished jobs (JobHistoryActivity's list): loaded on start and on pull to refresh; a tap opens the job. */
class JobHistoryFragment : Fragment() {

    private var _binding: AvailableJobsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    val binding get() = _binding!!
    val viewModel: JobsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AvailableJobsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views once they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = WorkerPrefs(requireContext())
        binding.rvJobs.layoutManager = LinearLayoutManager(requireContext())
        LoadJobsCoroutine(prefs)
        binding.refreshLayout.setOnRefreshListener { RefreshJobsCoroutine(prefs) }
        viewModel.historyState.observe(viewLifecycleOwner) { state ->
            val b = binding
            // While loading, the list keeps whatever it last showed; only the empty text is hidden
            // while the progress bar shows.
            when (state) {
                is JobsLoading -> { f_2.Q(b.progress); f_2.r(b.tvEmpty) }
                is JobsLoaded -> {
                    f_2.r(b.progress)
                    if (state.jobs.isEmpty()) {
                        f_2.Q(b.tvEmpty); f_2.r(b.rvJobs)
                        b.tvEmpty.text = "No finished jobs yet."
                    } else {
                        f_2.r(b.tvEmpty); f_2.Q(b.rvJobs)
                        // A fresh adapter, with kind 1 and the tap handler, is set on each load.
                        b.rvJobs.adapter = DashboardAdapter(state.jobs, { job: WorkerJob -> open(job) }, 1)
                    }
                }
                is JobsError -> { f_2.r(b.progress); f_2.Q(b.tvEmpty); b.tvEmpty.text = state.message }
            }
        }
    }

    private fun open(job: WorkerJob) {
        // jobId is the extra JobDetailActivity reads back, and mode is passed as "history".
        startActivity(Intent(requireContext(), JobDetailActivity::class.java)
            .putExtra("jobId", job.jobId).putExtra("mode", "history"))
    }
}
