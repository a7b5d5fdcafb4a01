/*
 * Saves a push token locally and registers it with two repositories, but only when the stored auth
 * token is non-blank.
 */
package com.ixnenia.worker.services

import com.ixnenia.worker.data.repository.WorkerRepository2
import com.ixnenia.worker.data.repository.WorkerRepository
import com.ixnenia.worker.utils.WorkerPrefs

class PushTokenSender(
    private val service: PushNotificationService,
    private val token:   String
) {
    suspend fun send() {
        val prefs = WorkerPrefs(service.applicationContext)
        val authToken  = prefs.getAuthToken()

        // Only register if logged in
        if (authToken.isBlank()) return

        // The token is saved before both network calls, so it stays in prefs even if either
        // registration throws.
        prefs.setFcmToken(token)
        WorkerRepository().registerFcmToken(authToken, token)
        WorkerRepository2().registerDeviceToken(authToken, token)
    }
}
