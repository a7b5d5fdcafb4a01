/*
 * Shows the worker's notifications in a list, reading the auth token from WorkerPrefs for every
 * request. The view model is asked to load when the view is created and again on each swipe
 * refresh. The fragment then draws from two observed streams: the loading flag drives the progress
 * indicator, and the notification list chooses between an empty message and the list. Tapping an
 * entry asks the view model to mark it read and, when it names a job, opens that job's detail
 * screen.
 */
package com.ixnenia.worker.ui.notifications

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnenia.worker.R
import com.ixnenia.worker.data.models.WorkerNotification
import com.ixnenia.worker.databinding.FragmentNotificationsBinding
import com.ixnenia.worker.ui.dashboard.DashboardAdapter
import com.ixnenia.worker.ui.jobs.JobDetailActivity
import com.ixnenia.worker.utils.WorkerPrefs
import com.ixnenia.worker.utils.hide
import com.ixnenia.worker.utils.show
import kotlinx.coroutines.launch

class NotificationsFragment : Fragment() {
    private val viewModel: NotificationsViewModel by viewModels()
    /**
     * Holds the views only while the view exists; onDestroyView clears it so the destroyed views
     * are not kept alive.
     */
    private var binding: FragmentNotificationsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_notifications, container, false)
        binding = FragmentNotificationsBinding.bind(v)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        val prefs = WorkerPrefs(requireContext())
        binding!!.rvNotifications.layoutManager = LinearLayoutManager(requireContext())

        lifecycleScope.launch { viewModel.loadNotifications(prefs.getAuthToken()) }

        binding!!.swipeRefresh.setOnRefreshListener {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.loadNotifications(prefs.getAuthToken())
                // loadNotifications only starts the load, whose progress the view model's loading
                // flag shows, so the pull spinner stops once it has started.
                binding!!.swipeRefresh.isRefreshing = false
            }
        }

            // Both observers are tied to viewLifecycleOwner, so they stop before binding is
            // cleared.
            viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) binding!!.progress.show() else binding!!.progress.hide()
            }
            viewModel.notifications.observe(viewLifecycleOwner) { notifs ->
                if (notifs.isEmpty()) {
                    binding!!.tvEmpty.show(); binding!!.rvNotifications.hide()
                } else {
                    binding!!.tvEmpty.hide(); binding!!.rvNotifications.show()
                    // A new adapter is built for each emitted list; markAsRead replaces the list
                    // with a copy, so marking an entry read also rebuilds the adapter.
                    binding!!.rvNotifications.adapter = DashboardAdapter(notifs, { notif: WorkerNotification ->
                        lifecycleScope.launch {
                            val t = prefs.getAuthToken()
                            val nId = notif.id
                            viewModel.markAsRead(t, nId)
                        }
                        // Navigation does not wait for the read mark, since markAsRead runs its
                        // request in the view model's scope. Only notifications with a jobId open
                        // JobDetailActivity, passing the id under the "jobId" key.
                        if (notif.jobId != null) startActivity(
                            Intent(
                                requireContext(),
                                JobDetailActivity::class.java
                            ).putExtra("jobId", notif.jobId)
                        )
                    }, 2)
                }


        }
    }

}
