/*
 * Shows the jobs available to the worker and lets them pull to refresh the list. onCreateView
 * binds the views by hand, and that binding lasts until onDestroyView. Loading goes through a
 * JobsViewModel that the fragment shares with its host activity, and the screen follows two of its
 * LiveData streams: jobsState for the list and actionState for the progress bar and the notice
 * text. After a successful action a notice is shown; after a pause the action state is reset and
 * the host is asked to open My Jobs.
 */
package com.ixnenia.worker.ui.jobs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.ixnenia.worker.utils.WorkerPrefs
import com.ixnenia.worker.databinding.AvailableJobsBinding
import kotlinx.coroutines.launch
import com.ixnenia.worker.ui.MainActivity

class AvailableJobsFragment : Fragment() {

    private var _binding: AvailableJobsBinding? = null
    /**
     * The binding is non-null only between onCreateView and onDestroyView, so reading it outside
     * that window throws.
     */
    val binding get() = _binding!!

    /**
     * The owner is the host activity, so this ViewModel and its state are shared with the activity
     * and outlive the fragment's view.
     */
    val viewModel: JobsViewModel by viewModels({ requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131427395, container, false)
        // Binds the layout's views by hand; a missing one is reported by its resource name
        var missingId = 2131231208
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131231208)
        if (progressBar != null) {
            missingId = 2131231233
            val jobsList = ViewBindings.findChildViewById<RecyclerView>(view, 2131231233)
            if (jobsList != null) {
                val refreshLayout = view as SwipeRefreshLayout
                val emptyText = ViewBindings.findChildViewById<TextView>(view, 2131231406)
                if (emptyText != null) {
                    // The root SwipeRefreshLayout is passed twice, once as the binding root and
                    // once as the refresh layout.
                    _binding = AvailableJobsBinding(refreshLayout, progressBar, jobsList, refreshLayout, emptyText, 0)
                    return refreshLayout
                }
                missingId = 2131231406
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the view references once the views are gone, and later reads of binding fail
        // fast.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = WorkerPrefs(requireContext())

        binding.jobsList.layoutManager = LinearLayoutManager(requireContext())

        // The first load runs when the view is created, after the token has been read from
        // preferences.
        lifecycleScope.launch {
            val token = prefs.getAuthToken()
            viewModel.loadAvailableJobs(token)
        }

        binding.refreshLayout.setOnRefreshListener {
            // This runs in the view's scope, so it is cancelled if the view is destroyed before it
            // resets the spinner through binding.
            viewLifecycleOwner.lifecycleScope.launch {
                val token = prefs.getAuthToken()
                viewModel.loadAvailableJobs(token)
                // The spinner is stopped once loadAvailableJobs has returned.
                binding.refreshLayout.isRefreshing = false
            }
        }

        // Each jobs state is handed to an AvailableJobsStateObserver built around this fragment.
        viewModel.jobsState.observe(viewLifecycleOwner) { AvailableJobsStateObserver(this)(it) }
        viewModel.actionState.observe(viewLifecycleOwner) { state ->
            binding.progress.isVisible = state is ActionLoading
            when (state) {
                is ActionSuccess -> {
                    binding.emptyText.text = "✔ Job accepted! Go to My Jobs."
                    binding.emptyText.setTextColor(0xFF34C759.toInt())
                    binding.emptyText.isVisible = true
                    // Switch tab to My Jobs after short delay
                    binding.root.postDelayed({
                        // Runs 1200 ms after success. The action state is reset before leaving,
                        // and the tab switch is skipped when the host is not a MainActivity (or
                        // the fragment has left it meanwhile).
                        viewModel.resetActionState()
                        // Navigate to My Jobs tab via parent activity
                        (activity as? MainActivity)?.navigateToMyJobs()
                    }, 1200)
                }
                is ActionError -> binding.emptyText.text = state.message
                else -> {}
            }
        }
    }
}
