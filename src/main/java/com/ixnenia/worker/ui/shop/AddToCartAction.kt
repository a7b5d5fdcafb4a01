package com.ixnenia.worker.ui.shop

import android.view.View
import android.widget.Button
import android.widget.Toast
import com.ixnenia.worker.R
import com.ixnenia.worker.data.models.VendorProduct

// Adds one unit of a product to the in-memory cart (keyed by productId),
// refreshes the "View Cart" bar with the running item count, and confirms
// with a Toast.
class AddToCartAction(private val activity: VendorDetailActivity) : (VendorProduct) -> Unit {
    override fun invoke(product: VendorProduct) {
        val existing = activity.cart[product.productId]
        // The first add stores quantity 1. Each later add raises the count and stores this product
        // instance with it.
        activity.cart[product.productId] = Pair(product, (existing?.second ?: 0) + 1)
        // Counts units, not distinct products: two of one product plus one of another gives 3.
        val totalItems = activity.cart.values.sumOf { it.second }
        activity.findViewById<Button>(R.id.btnViewCart).apply {
            visibility = View.VISIBLE
            text = "🛒 View Cart ($totalItems items)"
        }
        Toast.makeText(
            activity,
            "${product.name} added to cart",
            Toast.LENGTH_SHORT
        ).show()
    }
}
