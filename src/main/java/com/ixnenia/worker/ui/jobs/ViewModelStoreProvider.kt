/*
 * Returns the lazily resolved owner's ViewModelStore, so the owner is resolved on the first
 * invocation rather than at construction.
 */
package com.ixnenia.worker.ui.jobs

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
