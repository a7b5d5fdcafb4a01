package com.ixnenia.worker.ui.jobs

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** The given extras if there are any, else the activity's default creation extras. */
class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * Explicit extras win; the activity's defaults are used only when no producer was given or it
     * returns null.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
