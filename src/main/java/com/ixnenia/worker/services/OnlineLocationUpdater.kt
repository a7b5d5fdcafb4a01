/*
 * Sends one latitude/longitude pair through WorkerRepository2.updateLocation using the stored auth
 * token. A blank token skips the call, and exceptions are logged and not rethrown to the caller.
 */
package com.ixnenia.worker.services

import android.util.Log
import com.ixnenia.worker.data.repository.WorkerRepository2
import com.ixnenia.worker.utils.WorkerPrefs

internal class OnlineLocationUpdater(
    private val service: LocationBroadcastService,
    private val lat: Double,
    private val lng: Double
) {
    suspend fun run() {
        try {
            val prefs = WorkerPrefs(service.applicationContext)
            val token = prefs.getAuthToken()
            if (token.isBlank()) {
                Log.w("InstantHireService", "Online update skipped: empty token")
                return
            }
            WorkerRepository2().updateLocation(token, lat, lng)
        } catch (e: Exception) {
            Log.e("InstantHireService", "Online location update failed", e)
        }
    }
}
