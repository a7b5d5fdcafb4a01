/*
 * Pairs a product id with a quantity under explicit Gson key names.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

data class VendorCartItem(
    @b_2("productId")
    val productId: Int,

    @b_2("quantity")
    val quantity: Int
)
