/*
 * Greets the worker by the first space-separated word of the first emitted full name, then loads
 * the dashboard with the stored token.
 */
package com.ixnenia.worker.ui.dashboard

import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.flow.first

suspend fun loadGreeting(fragment: DashboardFragment, prefs: WorkerPrefs) {
    val token = prefs.getAuthToken()
    val name = prefs.fullNameFlow.first()
    fragment.binding.greetingText.text =
        "Hello, ${name.split(" ").firstOrNull()} 👷"
    fragment.viewModel.loadDashboard(token)
}
