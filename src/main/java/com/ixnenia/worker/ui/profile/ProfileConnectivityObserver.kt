/*
 * Turns connectivity signals into a Unit flow and hands each signal to a ProfileNameCollector,
 * which reloads the profile items.
 */
package com.ixnenia.worker.ui.profile

import com.ixnenia.worker.utils.connectivityFlowProducer
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.flow.callbackFlow

// Reloads the profile every time the producer emits
internal suspend fun ProfileFragment.observeConnectivity(prefs: WorkerPrefs) {
    // The context is read once, when the flow is built, so the fragment must be attached at that
    // point.
    callbackFlow<Unit>(
        requireContext().let { context ->
            { connectivityFlowProducer(context) }
        }
    ).collect(
        ProfileNameCollector(
            prefs = prefs,
            fragment = this
        )
    )
}
