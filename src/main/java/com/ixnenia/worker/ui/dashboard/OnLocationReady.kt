/*
 * Handles the device location once the worker tries to go online. A null location or a failed
 * server update turns the switch back off and shows a toast. A successful update marks the worker
 * as online and starts the location broadcast foreground service. The server call runs in the view
 * lifecycle scope, so it is cancelled when the fragment's view is destroyed.
 */
package com.ixnenia.worker.ui.dashboard

import android.content.Intent
import android.location.Location
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ixnenia.worker.R
import com.ixnenia.worker.services.LocationBroadcastService
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.launch

class OnLocationReady(private val fragment: DashboardFragment) : (Location?) -> Unit {
    override fun invoke(loc: Location?) {
        if (loc == null) {
            Toast.makeText(fragment.requireContext(), "Unable to get your current location.", Toast.LENGTH_SHORT).show()
            // Unchecking the switch keeps it in step with the worker staying offline.
            fragment.binding.goOnlineSwitch.isChecked = false
            return
        }

        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val token = WorkerPrefs(fragment.requireContext()).getAuthToken()
            Log.d("InstantHire", "Going online lat=${loc.latitude} lng=${loc.longitude}")
            fragment.repository.updateLocation(token, loc.latitude, loc.longitude)
                .onSuccess {
                    fragment.binding.statusText.text = "You're online"
                    fragment.binding.onlineStatus.setBackgroundColor(
                        fragment.resources.getColor(R.color.low_stock_green, null)
                    )

                    // The service is started only after the server accepts the location, not
                    // before.
                    ContextCompat.startForegroundService(
                        fragment.requireContext(),
                        Intent(fragment.requireContext(), LocationBroadcastService::class.java)
                    )
                }
                .onFailure {
                    fragment.binding.goOnlineSwitch.isChecked = false
                    Log.e("InstantHire", "Failed to go online", it)
                    // Uses a fixed message when the exception carries none.
                    Toast.makeText(fragment.requireContext(), it.message ?: "Failed to go online", Toast.LENGTH_SHORT).show()
                }
        }
    }
}
