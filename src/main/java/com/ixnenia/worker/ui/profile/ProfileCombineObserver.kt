/*
 * Combines five preference flows and redraws the profile whenever any one emits, once each has
 * emitted at least once.
 */
package com.ixnenia.worker.ui.profile

import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.flow.combine

internal suspend fun ProfileFragment.observeCombined(prefs: WorkerPrefs) {
    combine<Any?, Array<Any?>>(
        prefs.fullNameFlow,
        prefs.emailFlow,
        prefs.skillFlow,
        prefs.workerIdFlow,
        prefs.isBannedFlow
    ) { values -> values }.collect { values ->
        updateProfileUi(values)
    }
}
