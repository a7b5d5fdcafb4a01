package com.ixnenia.worker.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Single DataStore instance for the entire app, backed by "worker_prefs".
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "worker_prefs")

/** The same store under the names its callers use. */
val Context.workerDataStore: DataStore<Preferences> get() = dataStore

object WorkerDataStore {
    val SET_AMOUNT = WorkerPrefs.coinsKey

    fun from(context: Context): DataStore<Preferences> = context.dataStore
}
