/*
 * Passes each Preferences snapshot's auth token on to a String collector, or an empty string if
 * unset.
 */
package com.ixnenia.worker.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AuthTokenFlow(private val upstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(it: Preferences) {
        upstream.emit(it[WorkerPrefs.authTokenKey] ?: "")
    }
}
