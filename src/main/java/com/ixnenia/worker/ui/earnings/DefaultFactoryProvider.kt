/*
 * Picks the ViewModelProvider.Factory for a ViewModel lookup. It uses the lazily resolved owner's
 * default factory when there is one, and otherwise the given fragment's own default factory.
 */
package com.ixnenia.worker.ui.earnings

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProvider(private val ownerFragment: Fragment, private val ownerDelegate: Lazy<*>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Prefer the owner's default factory, falling back to the fragment's
        val value = ownerDelegate.value as ViewModelStoreOwner
        val owner = value as? HasDefaultViewModelProviderFactory
        if (owner != null) {
            val res = owner.defaultViewModelProviderFactory
            if (res != null) return res
        }
        return ownerFragment.defaultViewModelProviderFactory
    }
}
