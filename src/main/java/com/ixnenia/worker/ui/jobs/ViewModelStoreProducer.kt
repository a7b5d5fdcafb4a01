/*
 * Returns the ViewModelStore of the lazily resolved owner, forcing ownerDelegate to initialise on
 * first call.
 */
package com.ixnenia.worker.ui.jobs

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
