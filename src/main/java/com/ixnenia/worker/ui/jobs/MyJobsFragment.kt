/*
 * Shows the worker's jobs in a list. When the view is created, it reads the stored token in a
 * coroutine and asks the view model to load jobs. Swipe-to-refresh launches a refresh coroutine.
 * Observers turn active-jobs state into list UI and action results into toasts.
 */
package com.ixnenia.worker.ui.jobs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnenia.worker.utils.WorkerPrefs
import com.ixnenia.worker.databinding.AvailableJobsBinding
import kotlinx.coroutines.launch

class MyJobsFragment : Fragment() {
	
	private var _binding: AvailableJobsBinding? = null
	/**
	 * Throws if read outside the view's lifetime, because _binding is null before onCreateView and
	 * after onDestroyView.
	 */
	val binding get() = _binding!!
	val viewModel: JobsViewModel by viewModels()

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View { _binding = AvailableJobsBinding.inflate(inflater, container, false); return binding.root }
	/**
	 * Dropping the binding here keeps the fragment from holding on to a destroyed view hierarchy.
	 */
	override fun onDestroyView() { super.onDestroyView(); _binding = null }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val prefs = WorkerPrefs(requireContext())
		binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
		lifecycleScope.launch {
			val token = prefs.getToken()
			viewModel.loadJobs(token)
		}
		binding.swipeRefresh.setOnRefreshListener {
			lifecycleScope.launch { myJobsRefreshCoroutine(prefs) }
		}
		// Both observers use viewLifecycleOwner, so they stop with the view rather than living as
		// long as the fragment.
		viewModel.activeJobsState.observe(viewLifecycleOwner) { MyJobsStateObserver(this)(it) }
		viewModel.actionState.observe(viewLifecycleOwner) { state ->
			when (state) {
				is ActionSuccess -> Toast.makeText(requireContext(), "Job cancelled.", Toast.LENGTH_SHORT).show()
				is ActionError -> Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
				else -> {}
			}
		}
	}
}
