/*
 * One preference edit that stores the active instant booking id, or clears it for null. Being a
 * data class, two actions with equal ids compare equal.
 */
package com.ixnenia.worker.utils

import androidx.datastore.preferences.core.MutablePreferences

data class SetActiveBookingIdAction(private val id: Int?) {
  suspend operator fun invoke(preferences: MutablePreferences) {
    // Null removes the key, so readers see it as absent rather than holding a stale value.
    if (id == null) preferences.remove(WorkerPrefs.activeInstantBookingIdKey)
    else preferences[WorkerPrefs.activeInstantBookingIdKey] = id

  }
}
