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
import com.google.android.gms.location.LocationServices
import com.ixnenia.worker.data.repository.WorkerRepository2
import com.ixnenia.worker.utils.WorkerPrefs
import databinding.FragmentDashboardBinding
import kotlinx.coroutines.launch

class DashboardFragment : Fragment() {

    // Cleared in onDestroyView
    var _binding: FragmentDashboardBinding? = null
    /**
     * Throws if used outside onCreateView to onDestroyView, for example from a late callback.
     */
    val binding: FragmentDashboardBinding get() = _binding!!

    private val viewModel: DashboardViewModel by viewModels()

    val repository = WorkerRepository2()

    /**
     * Registered as a property initializer because it must be registered before the fragment is
     * created.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                fetchCurrentLocation()
            } else {
                // Unchecking fires the checked-change listener, so a denied permission also runs
                // goOffline.
                binding.onlineSwitch.isChecked = false
            }
        }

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
            // Shows the cached name first; the profile observer replaces it once loadProfile
            // emits.
            binding.workerNameText.text = prefs.getWorkerName()
        }

        binding.swipeRefresh.setOnRefreshListener {
            lifecycleScope.launch {
                viewModel.loadDashboard(prefs.getAuthToken())
            }
        }

        binding.headerLayout.setOnClickListener {
            // toggle() fires the checked-change listener, so tapping the header acts like tapping
            // the switch.
            binding.onlineSwitch.toggle()
        }

        binding.notificationFrame.setOnClickListener {
            // Setting isRefreshing in code only shows the spinner; SwipeRefreshLayout does not
            // call the refresh listener for it.
            binding.swipeRefresh.isRefreshing = true
        }

        binding.onlineSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            } else {
                lifecycleScope.launch { goOffline() }
            }
        }

        lifecycleScope.launch {
            viewModel.loadProfile()
        }

        lifecycleScope.launch {
            viewModel.loadDashboard(prefs.getAuthToken())
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefresh.isRefreshing = loading
        }

        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            binding.workerNameText.text = profile.name
        }

        viewModel.jobs.observe(viewLifecycleOwner) { jobs ->
            binding.jobsCountText.text = jobs.size.toString()
        }

        viewModel.error.observe(viewLifecycleOwner) { message ->
            Log.e("InstantHire", message)
        }
    }

    fun fetchCurrentLocation() {
        val client = LocationServices.getFusedLocationProviderClient(requireContext())

        // SecurityException covers the permission being missing when lastLocation is read.
        try {
            // lastLocation can be null when there is no recent fix; then goOnline is not called.
            client.lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    viewModel.goOnline(location.latitude, location.longitude)
                }
            }
        } catch (e: SecurityException) {
            Log.e("InstantHire", "Location permission error", e)
            // This also fires the listener, which runs goOffline.
            binding.onlineSwitch.isChecked = false
        }
    }
}
