/*
 * Wipes every stored preference when run inside a preferences edit.
 */
package com.ixnenia.worker.utils

import androidx.datastore.preferences.core.MutablePreferences

class ClearPreferencesAction {
  suspend operator fun invoke(preferences: MutablePreferences) {

      preferences.clear()

  }
}
