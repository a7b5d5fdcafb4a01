/*
 * Casts whatever the owner producer returns to ViewModelStoreOwner; a null or other result makes
 * the cast throw.
 */
package com.ixnenia.worker.ui.jobs

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer2(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
