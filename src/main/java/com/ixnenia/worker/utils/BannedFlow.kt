/*
 * Passes each Preferences snapshot's banned flag on to a Boolean collector, or false if the key is
 * unset.
 */
package com.ixnenia.worker.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BannedFlow(private val upstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(it: Preferences) {
        upstream.emit(it[WorkerPrefs.isBannedKey] ?: false)
    }
}
