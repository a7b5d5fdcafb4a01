/*
 * Forwards each preferences snapshot downstream as its coin count, or 0 while no count is stored.
 */
package com.ixnenia.worker.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

data class AmountFlow(private val upstream: FlowCollector<Int>)
  :FlowCollector<Preferences>{

  override suspend fun emit(value: Preferences) {
    upstream.emit(value[WorkerPrefs.coinsKey] ?: 0)
  }
}
