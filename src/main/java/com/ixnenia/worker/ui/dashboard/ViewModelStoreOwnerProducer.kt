/*
 * Turns a producer of Any? into a ViewModelStoreOwner producer by casting; a result that is not an
 * owner throws ClassCastException.
 */
package com.ixnenia.worker.ui.dashboard

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
