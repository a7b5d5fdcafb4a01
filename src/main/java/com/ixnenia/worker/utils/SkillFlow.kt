/*
 * Passes each Preferences snapshot's skill value on to a String collector, or an empty string if
 * unset.
 */
package com.ixnenia.worker.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SkillFlow(private val upstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(it: Preferences) {
        upstream.emit(it[WorkerPrefs.skillKey] ?: "")
    }
}
