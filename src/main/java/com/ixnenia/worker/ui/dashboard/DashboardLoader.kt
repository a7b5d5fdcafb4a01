/*
 * Holds a view model and a token so the dashboard fetch can run later with exactly those values.
 */
package com.ixnenia.worker.ui.dashboard

/** The dashboard's load of profile, earnings and jobs (fetchDashboardData), as DashboardLoadContinuation resumes it. */
class DashboardLoader(val viewModel: DashboardViewModel, val token: String) {
    suspend fun load() = viewModel.fetchDashboardData(token)
}
