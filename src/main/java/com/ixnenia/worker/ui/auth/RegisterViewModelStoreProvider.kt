/*
 * Returns the activity's view model store, fetched lazily each time this is invoked.
 */
package com.ixnenia.worker.ui.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class RegisterViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
