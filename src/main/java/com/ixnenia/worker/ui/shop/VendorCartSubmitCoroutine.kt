/*
 * Suspend wrapper that passes the cart items, address and notes unchanged to the activity's
 * submitOrder.
 */
package com.ixnenia.worker.ui.shop

import com.ixnenia.worker.data.models.VendorCartItem

class VendorCartSubmitCoroutine(
    private val activity: VendorCartActivity,
    private val items: List<VendorCartItem>,
    private val address: String,
    private val notes: String
) {
    suspend operator fun invoke() {
        activity.submitOrder(items, address, notes)
    }
}
