/*
 * Copies a worker profile's fields into matching preference keys within one preferences edit, so
 * identity, contact details, the auth token and the status flags are written together.
 */
package com.ixnenia.worker.utils

import androidx.datastore.preferences.core.MutablePreferences
import com.ixnenia.worker.data.models.WorkerProfile

data class SaveWorkerProfileAction(private val profile: WorkerProfile) {
  suspend operator fun invoke(preferences: MutablePreferences) {

    // Keys not set here, such as the coin count and push token, keep their earlier values.
    preferences[WorkerPrefs.workerIdKey] = profile.workerId
    preferences[WorkerPrefs.hubWorkerIdKey] = profile.hubWorkerId

    preferences[WorkerPrefs.fullNameKey] = profile.fullName
    preferences[WorkerPrefs.mobileKey] = profile.mobile
    preferences[WorkerPrefs.emailKey] = profile.email
    preferences[WorkerPrefs.authTokenKey] = profile.token
    preferences[WorkerPrefs.skillKey] = profile.skill
    preferences[WorkerPrefs.isVerifiedKey] = profile.isVerified
    preferences[WorkerPrefs.isBannedKey] = profile.isBanned
    preferences[WorkerPrefs.workerCodeKey] = profile.workerCode
  }
}
