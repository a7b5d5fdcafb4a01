package com.ixnenia.worker.ui.dashboard

internal suspend fun DashboardViewModel.fetchDashboardData(
    token: String
) {
    mutableJobs.value = repository.fetchDocuments(token).getOrNull()
    mutableStatus.value = repository.fetchSettings(token).getOrNull()
    mutableShops.value = repository.fetchShifts(token).getOrNull().orEmpty()
    // Set only after all three sequential fetches return; failed fetches leave null.
    mutableLoading.value = false
}
