/*
 * Two small forwarders: one opens the My jobs screen from the main activity, the other reads the
 * stored auth token under another name.
 */
package com.ixnenia.worker.ui.jobs

import android.content.Intent
import com.ixnenia.worker.ui.MainActivity
import com.ixnenia.worker.utils.WorkerPrefs

/** My jobs, for the available list's "accepted" banner (the main screen has no My-jobs tab). */
fun MainActivity.navigateToMyJobs() {
    startActivity(Intent(this, MyJobsActivity::class.java))
}

/** The stored token under the name MyJobsFragment reads it by. */
suspend fun WorkerPrefs.getToken(): String = getAuthToken()
