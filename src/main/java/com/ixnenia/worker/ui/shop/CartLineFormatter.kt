package com.ixnenia.worker.ui.shop

import com.ixnenia.worker.data.models.VendorProduct

// Formats one cart line as "name × qty = ₹total".
object CartLineFormatter : (Pair<VendorProduct, Int>) -> CharSequence {
    override fun invoke(entry: Pair<VendorProduct, Int>): CharSequence {
        val (product, qty) = entry
        // Two decimals in the default locale: price 49.5 × qty 2 gives ₹99.00.
        return "${product.name} × $qty = ₹" + "%.2f".format(product.price * qty)
    }
}
