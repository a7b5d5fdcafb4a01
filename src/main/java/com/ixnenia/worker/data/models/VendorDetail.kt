/*
 * Pairs one shop with its products, read from JSON via Gson.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

data class VendorDetail(
    @b_2("shop")     val shop:     VendorShop,
    @b_2("products") val products: List<VendorProduct>
)
