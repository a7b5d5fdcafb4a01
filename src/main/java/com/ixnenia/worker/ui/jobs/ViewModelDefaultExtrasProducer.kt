/*
 * Picks CreationExtras in order: the caller's producer if it returns non-null, then the owner's
 * default extras when it has a default factory, else CreationExtras.Empty.
 */
package com.ixnenia.worker.ui.jobs

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelDefaultExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is only resolved when no explicit extras are supplied.
        return extrasProducer?.invoke()
            ?: (if (ownerDelegate.value is HasDefaultViewModelProviderFactory)
                (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
            else CreationExtras.Empty)
    }
}
