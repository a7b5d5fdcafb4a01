/*
 * Passes each Preferences snapshot's mobile value on to a String collector, or an empty string if
 * unset.
 */
package com.ixnenia.worker.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MobileFlow(private val upstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(it: Preferences) {
        upstream.emit(it[WorkerPrefs.mobileKey] ?: "")
    }
}
