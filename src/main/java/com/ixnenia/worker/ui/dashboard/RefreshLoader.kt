/*
 * Reloads the dashboard with the stored token, then stops the swipe-refresh spinner once
 * loadDashboard returns.
 */
package com.ixnenia.worker.ui.dashboard

import com.ixnenia.worker.utils.WorkerPrefs

suspend fun refreshDashboard(fragment: DashboardFragment, prefs: WorkerPrefs) {
    val token = prefs.getAuthToken()
    fragment.viewModel.loadDashboard(token)
    fragment.binding.swipeRefresh.isRefreshing = false
}
