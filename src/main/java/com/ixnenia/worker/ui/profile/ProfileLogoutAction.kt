/*
 * Signs the worker out by clearing stored preferences, then opening the login screen in a fresh
 * task.
 */
package com.ixnenia.worker.ui.profile

import android.content.Intent
import androidx.datastore.preferences.core.edit
import com.ixnenia.worker.ui.auth.LoginActivity
import com.ixnenia.worker.utils.ClearPreferencesAction
import com.ixnenia.worker.utils.WorkerDataStore
import com.ixnenia.worker.utils.WorkerPrefs

@JvmName("logout")
internal suspend fun ProfileFragment.logout(prefs: WorkerPrefs) {
    // edit suspends until the write is saved, so the login screen never starts with the old data
    // still stored.
    WorkerDataStore.from(prefs.context).edit { ClearPreferencesAction()(it) }
    // CLEAR_TASK removes every activity in the task, so Back cannot return here.
    startActivity(
        Intent(requireContext(), LoginActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
    requireActivity().finish()
}
