/*
 * Opens the vendor detail screen for a clicked shop, passing vendorId and shopName as the intent
 * extras that VendorDetailActivity reads in onCreate.
 */
package com.ixnenia.worker.ui.shop

import android.content.Intent
import com.ixnenia.worker.data.models.VendorShop

class ShopClickLambda(private val fragment: ShopFragment) : (VendorShop) -> Unit {
    override fun invoke(shop: VendorShop) {
        fragment.startActivity(
            Intent(fragment.requireContext(), VendorDetailActivity::class.java).apply {
                putExtra("vendorId", shop.vendorId)
                putExtra("shopName", shop.shopName)
            })
    }
}
