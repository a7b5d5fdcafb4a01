/*
 * Overwrites the stored coin count with a fixed amount inside a preferences edit.
 */
package com.ixnenia.worker.utils

import androidx.datastore.preferences.core.MutablePreferences

// When saving coins
data class SetAmountAction(private val amount: Int) {
  suspend operator fun invoke(preferences: MutablePreferences) {

    preferences[WorkerPrefs.coinsKey] = amount

  }
}
