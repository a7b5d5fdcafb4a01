/*
 * Collects the connectivity flow for the dashboard fragment, turning every emitted value into a
 * full reload through the fragment's view model.
 */
package com.ixnenia.worker.ui.dashboard

import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emission reloads the dashboard with the token read at that moment.
 */
class DashboardReloadCollector(
    private val fragment: DashboardFragment,
    private val prefs: WorkerPrefs
) : FlowCollector<Unit> {

    private suspend fun applyStoredName() {
        // The token is read here, not when collection starts, so a session saved later is the one
        // used.
        fragment.viewModel.loadDashboard(prefs.getAuthToken())
    }

    override suspend fun emit(value: Unit) {
        applyStoredName()
    }
}
