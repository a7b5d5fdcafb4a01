/*
 * Resolves the CreationExtras used to create a ViewModel. A caller-supplied producer wins whenever
 * it returns a non-null value.
 */
package com.ixnenia.worker.ui.dashboard

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        if (extrasProducer != null) {
            val customExtras = extrasProducer.invoke()
            if (customExtras != null) {
                return customExtras
            }
        }

        // The owner is resolved lazily, and only when the custom producer is absent or yields
        // null. An owner without a default factory gets CreationExtras.Empty.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
