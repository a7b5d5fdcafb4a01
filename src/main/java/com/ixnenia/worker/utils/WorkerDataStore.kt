package com.ixnenia.worker.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Single DataStore instance for the entire app, backed by "worker_prefs".
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "worker_prefs")
