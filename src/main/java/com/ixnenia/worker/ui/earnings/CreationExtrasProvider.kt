/*
 * Supplies CreationExtras for a ViewModel lookup. A non-null result from the optional producer
 * wins. Otherwise it uses the lazily resolved owner's default extras, or empty extras when the
 * owner has no default factory.
 */
package com.ixnenia.worker.ui.earnings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras?)?, private val ownerDelegate: Lazy<*>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer
        if (extras != null) {
            val res = extras.invoke()
            if (res != null) return res
        }
        // Use the owner's default extras if it has any, otherwise empty extras
        val value = ownerDelegate.value as ViewModelStoreOwner
        val owner = value as? HasDefaultViewModelProviderFactory
        return if (owner != null) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
