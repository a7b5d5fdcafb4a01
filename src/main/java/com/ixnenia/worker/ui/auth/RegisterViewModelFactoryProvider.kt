/*
 * Returns the activity's default view model factory, fetched lazily each time this is invoked.
 */
package com.ixnenia.worker.ui.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class RegisterViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
