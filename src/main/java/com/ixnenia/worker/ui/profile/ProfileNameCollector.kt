/*
 * Collects Unit signals and ignores the value. For each signal it reads the current auth token and
 * asks the fragment to reload its profile items.
 */
package com.ixnenia.worker.ui.profile

import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileNameCollector(
    private val prefs: WorkerPrefs,
    private val fragment: ProfileFragment
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        loadStoredName()
    }

    /**
     * Reads the token again on every call, so a token changed since the last signal is used.
     */
    suspend fun loadStoredName() {
        // Reload the profile with the current auth token
        val jwt = prefs.getAuthToken()
        fragment.loadProfileItems(jwt)
    }
}
