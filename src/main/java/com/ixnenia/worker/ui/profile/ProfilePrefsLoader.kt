/*
 * One-time reload of the profile items using the stored auth token.
 */
package com.ixnenia.worker.ui.profile

import com.ixnenia.worker.utils.WorkerPrefs

internal suspend fun ProfileFragment.loadProfilePrefs(prefs: WorkerPrefs) {
    val jwt = prefs.getAuthToken()
    loadProfileItems(jwt)
}
