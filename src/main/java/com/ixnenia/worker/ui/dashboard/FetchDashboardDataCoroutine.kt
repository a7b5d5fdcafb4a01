/*
 * Fills the dashboard state from three repository calls made one after another with the same
 * token, then clears the loading flag.
 */
package com.ixnenia.worker.ui.dashboard

internal suspend fun DashboardViewModel.fetchDashboardData(
    token: String
) {
    mutableProfile.value = repository.fetchProfile(token).getOrNull()
    mutableEarnings.value = repository.fetchEarnings(token).getOrNull()
    // A failed jobs call leaves an empty list rather than null.
    mutableJobs.value = repository.fetchMyJobs(token).getOrNull().orEmpty()
    mutableLoading.value = false
}
