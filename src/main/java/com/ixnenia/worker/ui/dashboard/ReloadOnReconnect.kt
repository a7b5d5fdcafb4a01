/*
 * Keeps the dashboard in step with connectivity by collecting the connectivity flow with a reload
 * collector for as long as the caller's coroutine lives.
 */
package com.ixnenia.worker.ui.dashboard

import com.ixnenia.worker.utils.ConnectivityFlowProducer
import com.ixnenia.worker.utils.WorkerPrefs

suspend fun DashboardFragment.reloadOnReconnect(prefs: WorkerPrefs) {
    // Suspends while collecting; every connectivity emission triggers a dashboard reload.
    ConnectivityFlowProducer(requireContext()).collect(DashboardReloadCollector(this, prefs))
}
