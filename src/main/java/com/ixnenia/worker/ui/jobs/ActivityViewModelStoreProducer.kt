package com.ixnenia.worker.ui.jobs

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** Supplies the activity's ViewModelStore. */
class ActivityViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore { override fun invoke(): ViewModelStore = activity.viewModelStore }
