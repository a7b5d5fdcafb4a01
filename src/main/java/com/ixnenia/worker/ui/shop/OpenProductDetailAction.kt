/*
 * Opens ProductDetailActivity for a tapped product. Each product field goes in as its own
 * string-keyed extra, so the receiving screen must read exactly these keys.
 */
package com.ixnenia.worker.ui.shop

import android.content.Context
import android.content.Intent
import com.ixnenia.worker.data.models.VendorProduct

// Opens ProductDetailActivity for the tapped product.
class OpenProductDetailAction(private val activity: VendorDetailActivity) : (VendorProduct) -> Unit {
    override fun invoke(product: VendorProduct) {
        // The stock extra is added only when stockQty is non-null, so the receiver has to handle
        // it being missing.
        activity.startActivity(
            Intent(activity, ProductDetailActivity::class.java)
                .putExtra("productName", product.name)
                .putExtra("productDescription", product.description)
                .putExtra("productPrice", product.price)
                .putExtra("productUnit", product.unit)
                .putExtra("productCategory", product.category)
                .putExtra("productImageUrl", product.imageUrl)
                .apply { product.stockQty?.let { putExtra("productStockQty", it) } }
        )
    }
}
