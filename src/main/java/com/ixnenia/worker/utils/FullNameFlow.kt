/*
 * Maps each preferences snapshot to the stored full name, emitting an empty string when none is
 * saved.
 */
package com.ixnenia.worker.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

data class FullNameFlow(private val upstream: FlowCollector<String>)
  :FlowCollector<Preferences> {

  override suspend fun emit(value: Preferences) {
    upstream.emit(value[WorkerPrefs.fullNameKey] ?: "")
  }
}
