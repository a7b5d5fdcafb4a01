/*
 * Saves a new push token locally, then sends it with the auth token to two repositories in turn
 * and logs each result.
 */
package com.ixnenia.worker.utils

import android.content.Context
import android.util.Log
import com.ixnenia.worker.data.repository.WorkerRepository
import com.ixnenia.worker.data.repository.WorkerRepository2

data class FcmTokenSyncCoroutine(
  private val context: Context,
  private val token: String,
  private val authToken: String
) {

  suspend operator fun invoke() {
    // Using the application context keeps the preferences store from holding a shorter-lived
    // context.
    val pref = WorkerPrefs(context.applicationContext)
    pref.setFcmToken(token)

    // Now call updateFcmToken
    val fcmResult = WorkerRepository().updateFcmToken(authToken, token)
    Log.d("FcmSync", "updateFcmToken -> $fcmResult")

    // Now call registerDeviceToken
    val deviceResult = WorkerRepository2().registerDeviceToken(authToken, token)
    Log.d("FcmSync", "registerDeviceToken -> $deviceResult")
  }
}
