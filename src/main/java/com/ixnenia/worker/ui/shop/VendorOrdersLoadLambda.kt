/*
 * Fetches the worker's vendor orders with the saved token as a Bearer header. When a filter is
 * given, it keeps only orders whose shop name matches. It then hides the progress bar and shows
 * either the order list or the empty message. Any exception switches to the error message and a
 * Toast.
 */
package com.ixnenia.worker.ui.shop

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixnenia.worker.utils.WorkerPrefs
import app.worker.network.ApiFactory

// Loads the worker's vendor orders, keeps only those of one shop when a
// shop name filter is given, and shows the list or an empty/error state.
suspend fun loadVendorOrders(
    activity: VendorOrderHistoryActivity,
    shopNameFilter: String?,
    progress: ProgressBar,
    layoutEmpty: LinearLayout,
    rvOrders: RecyclerView,
    tvEmptyMessage: TextView
) {
    try {
        val token = WorkerPrefs(activity).getAuthToken()
        val res = ApiFactory.getWorkerApi().getVendorOrders("Bearer $token")
        // A null body or null data becomes an empty list, so the screen shows "No orders yet"
        // instead of the error text.
        var orders = res.body()?.data ?: emptyList()

        if (!shopNameFilter.isNullOrBlank()) {
            // Matching is exact string equality, so "Shop A" does not match "shop a".
            orders = orders.filter { it.shopName == shopNameFilter }
        }

        progress.isVisible = false
        if (orders.isEmpty()) {
            layoutEmpty.isVisible = true
            rvOrders.isVisible = false
            // Names the shop in the message only when a filter was applied.
            tvEmptyMessage.text = if (!shopNameFilter.isNullOrBlank())
                "No orders yet with $shopNameFilter" else "No orders yet"
        } else {
            layoutEmpty.isVisible = false
            rvOrders.isVisible = true
            rvOrders.adapter = VendorOrderAdapter(orders)
        }
    } catch (e: Exception) {
        progress.isVisible = false
        layoutEmpty.isVisible = true
        tvEmptyMessage.text = "Couldn't load orders. Check your connection."
        Toast.makeText(activity, "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
