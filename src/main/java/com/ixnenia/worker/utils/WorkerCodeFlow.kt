/*
 * Maps each preferences snapshot to the stored worker code, emitting an empty string when none is
 * saved.
 */
package com.ixnenia.worker.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

data class WorkerCodeFlow(private val upstream: FlowCollector<String>)
  :FlowCollector<Preferences>{

  override suspend fun emit(value: Preferences) {
    upstream.emit(value[WorkerPrefs.workerCodeKey] ?: "")
  }
}
