/*
 * Builds the worker dashboard from DashboardViewModel LiveData, using lambdas and binder objects
 * for loading, profile, earnings, jobs and errors. It also wires refresh, navigation clicks and
 * the online switch. WorkerPrefs supplies the cached name and the auth token for reloads. Turning
 * the switch on asks for fine-location permission, and the result goes to CallbackHandler. Turning
 * it off calls goOffline. requestCurrentLocation passes the fused provider's last location to
 * OnLocationReady.
 */
package com.ixnenia.worker.ui.dashboard

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.tasks.CallbackHandler
import com.google.android.gms.location.LocationServices
import com.ixnenia.worker.data.repository.WorkerRepository2
import com.ixnenia.worker.utils.WorkerPrefs
import com.ixnenia.worker.databinding.FragmentDashboardBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DashboardFragment : Fragment() {

    // Cleared in onDestroyView
    var _binding: FragmentDashboardBinding? = null
    /**
     * The !! throws if binding is read before onCreateView or after onDestroyView, which is why
     * _binding is reset there.
     */
    val binding: FragmentDashboardBinding get() = _binding!!

    val viewModel: DashboardViewModel by viewModels()

    val repository = WorkerRepository2()

    /**
     * The launcher is registered in a property initializer, which runs during construction. That
     * is before the fragment is created, as registerForActivityResult requires.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), CallbackHandler(this, 13)::onActivityResult)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = WorkerPrefs(requireContext())

        lifecycleScope.launch {
            // first() reads only one value, so later changes in prefs do not update this text. The
            // profile observer below can overwrite it.
            binding.workerNameText.text = prefs.fullNameFlow.first()
        }

        binding.swipeRefresh.setOnRefreshListener {
            lifecycleScope.launch {
                viewModel.loadDashboard(prefs.getAuthToken())
            }
        }

        // toggle() changes the checked state, so tapping the header runs the same switch listener
        // as tapping the switch itself.
        binding.headerLayout.setOnClickListener {
            binding.onlineSwitch.toggle()
        }

        binding.notificationFrame.setOnClickListener {
            DashboardNavClickListener(this, 0).onClick(it)
        }
        binding.partnerJobsButton.setOnClickListener(DashboardNavClickListener(this, 1))

        // The switch only requests permission here. Actually going online depends on what
        // CallbackHandler does with the result.
        binding.onlineSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            } else {
                viewLifecycleOwner.lifecycleScope.launch { goOffline() }
            }
        }

        lifecycleScope.launch {
            loadGreeting(this@DashboardFragment, prefs)
        }

        lifecycleScope.launch {
            reloadOnReconnect(prefs)
        }
        viewLifecycleOwner.lifecycleScope.launch { collectConnectivityStatus(this@DashboardFragment) }

        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefresh.isRefreshing = loading
        }

        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            binding.workerNameText.text = profile?.fullName ?: return@observe
        }
        viewModel.profile.observe(viewLifecycleOwner, ProfileBinder(this))
        viewModel.earnings.observe(viewLifecycleOwner, EarningsBinder(this))
        viewModel.isLoading.observe(viewLifecycleOwner, ProgressVisibility(this))

        viewModel.jobs.observe(viewLifecycleOwner) { jobs ->
            binding.jobsCountText.text = jobs.size.toString()
        }
        viewModel.jobs.observe(viewLifecycleOwner, ActiveJobsBinder(this))

        viewModel.error.observe(viewLifecycleOwner) { message ->
            Log.e("InstantHire", message)
        }
    }

    fun requestCurrentLocation() {
        val client = LocationServices.getFusedLocationProviderClient(requireContext())

        try {
            // Without location permission, reading lastLocation throws SecurityException instead
            // of returning.
            client.lastLocation.addOnSuccessListener { location ->
                OnLocationReady(this)(location)
            }
        } catch (e: SecurityException) {
            Log.e("InstantHire", "Location permission error", e)
            // Unchecking the switch fires the check listener with false, which launches goOffline,
            // so the UI and the online state stay consistent.
            binding.onlineSwitch.isChecked = false
        }
    }

    companion object {
        /** The Compose compiler's stability static, which SuccessForwarder reads. */
        @JvmField val `$stable` = 0
    }
}
