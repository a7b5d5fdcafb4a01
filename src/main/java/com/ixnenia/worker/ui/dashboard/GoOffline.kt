/*
 * Takes the worker offline: it tells the server, then shows the offline status on the dashboard
 * and stops the location broadcast service, whatever the server answered.
 */
package com.ixnenia.worker.ui.dashboard

import android.content.Intent
import android.util.Log
import com.ixnenia.worker.R
import com.ixnenia.worker.services.LocationBroadcastService
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.CancellationException

suspend fun DashboardFragment.goOffline() {

    val token = WorkerPrefs(requireContext()).getAuthToken()

    // A failed request is only logged; the offline UI and service stop still happen. A cancelled
    // one (the view is gone) ends here.
    try {

        repository.goOffline(token)

    } catch (e: Throwable) {
        if (e is CancellationException) throw e

        Log.e("InstantHire", "goOffline failed", e)

    }

    binding.statusText.text = "You're offline"
    // getColor with a null theme resolves the colour without theme attributes.
    binding.contentFrame.setBackgroundColor(
        resources.getColor(R.color.white, null)
    )

    requireActivity().stopService(
        Intent(requireContext(), LocationBroadcastService::class.java)
    )

}
