/*
 * Maps each preferences snapshot to the stored worker id, emitting 0 until an id has been saved.
 */
package com.ixnenia.worker.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

data class WorkerIdFlow(private val upstream: FlowCollector<Int>)
  :FlowCollector<Preferences> {

  override suspend fun emit(value: Preferences) {
    upstream.emit(value[WorkerPrefs.workerIdKey] ?: 0)

  }
}
