/*
 * Calls the wrapped producer each time and casts the result to ViewModelStoreOwner, so a non-owner
 * throws.
 */
package com.ixnenia.worker.ui.earnings

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
