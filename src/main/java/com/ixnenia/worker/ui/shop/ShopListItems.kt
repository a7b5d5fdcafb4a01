/*
 * Lets the shop list swap its rows in place without building a new adapter.
 */
package com.ixnenia.worker.ui.shop

import com.ixnenia.worker.data.models.VendorShop
import com.ixnenia.worker.ui.dashboard.DashboardAdapter

/** Replaces the shop rows of the kind-3 adapter and rebinds them. */
@Suppress("UNCHECKED_CAST")
fun DashboardAdapter.updateItems(shops: List<VendorShop>) {
    (items as MutableList<Any?>).run { clear(); addAll(shops) }
    // Rebinds every row, since the change is not broken into single inserts or removals.
    notifyDataSetChanged()
}
