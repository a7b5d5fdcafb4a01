package com.ixnenia.worker.ui.jobs

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** The activity's default ViewModel factory. */
class ActivityViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory { override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory }
