/*
 * After a 2200 ms delay, opens MainActivity when prefs report a logged-in user and LoginActivity
 * otherwise, then finishes the splash so Back skips it.
 */
package com.ixnenia.worker.ui

import android.content.Intent
import com.ixnenia.worker.ui.auth.LoginActivity
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.delay

class SplashNavigationCoroutine(private val activity: SplashActivity) {
    suspend fun navigate() {
        delay(2200)
        val prefs = WorkerPrefs(activity)
        activity.startActivity(Intent(activity, if (prefs.isLoggedIn()) MainActivity::class.java else LoginActivity::class.java))
        activity.finish()
    }
}
