/*
 * Returns creation extras for building a view model: the producer's result if a producer is given,
 * otherwise the activity's defaults.
 */
package com.ixnenia.worker.ui.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class RegisterCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
