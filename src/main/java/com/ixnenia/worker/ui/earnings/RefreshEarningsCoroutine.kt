/*
 * Reloads earnings by submitting the saved token again, then stops the refresh spinner; it
 * requires a live binding.
 */
@file:JvmName("RefreshEarningsCoroutine")
package com.ixnenia.worker.ui.earnings

@JvmName("refreshEarnings")
internal suspend fun EarningsFragment.refreshEarnings() {
    val token = prefs.getAuthToken()
    viewModel.submitToken(token)
    _binding!!.refreshLayout.isRefreshing = false
}
