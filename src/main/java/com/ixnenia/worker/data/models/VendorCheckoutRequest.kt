/*
 * Bundles a vendor id with a list of VendorCartItem lines; the delivery address and notes default
 * to null.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

data class VendorCheckoutRequest(
    @b_2("vendorId")
    val vendorId: Int,

    @b_2("items")
    val items: List<VendorCartItem>,

    @b_2("deliveryAddress")
    val deliveryAddress: String? = null,

    @b_2("notes")
    val notes: String? = null
)
