/*
 * Fetches earnings with the token and publishes null on failure; loading ends either way.
 */
package com.ixnenia.worker.ui.earnings

suspend fun EarningsViewModel.submitTokenRequest(token: String) {
        val result = repository.fetchEarnings(token)
        _result.value = result.getOrNull()
        _isLoading.value = false
    }
