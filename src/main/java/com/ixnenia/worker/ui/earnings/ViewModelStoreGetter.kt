/*
 * Resolves the lazy owner when called and returns its ViewModelStore; the cast throws for a
 * non-owner.
 */
package com.ixnenia.worker.ui.earnings

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(private val ownerDelegate: Lazy<*>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
    }
}
