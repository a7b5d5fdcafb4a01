package com.ixnenia.worker.ui.dashboard

internal suspend fun DashboardViewModel.fetchDashboardData(
    token: String
) {
    mutableJobs.value = repository.fetchProfile(token).getOrNull()
    mutableStatus.value = repository.fetchEarnings(token).getOrNull()
    mutableShops.value = repository.fetchMyJobs(token).getOrNull().orEmpty()
    // Set only after all three sequential fetches return; failed fetches leave null.
    mutableLoading.value = false
}
