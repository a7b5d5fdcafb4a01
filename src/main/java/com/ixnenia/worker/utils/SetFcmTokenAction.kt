/*
 * Replaces the stored push token with the given one during a preferences edit.
 */
package com.ixnenia.worker.utils

import androidx.datastore.preferences.core.MutablePreferences

data class SetFcmTokenAction(private val fcm: String) {
  suspend operator fun invoke(preferences: MutablePreferences) {

      preferences[WorkerPrefs.fcmTokenKey] = fcm

  }
}
