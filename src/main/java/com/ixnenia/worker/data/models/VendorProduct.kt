/*
 * Gson-mapped vendor product whose description, stock quantity, image URL and category are
 * nullable and start null.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * Keys absent from the JSON keep these defaults, such as unit "piece".
 */
data class VendorProduct(
    @b_2("productId")   val productId:   Int     = 0,
    @b_2("name")        val name:        String  = "",
    @b_2("description") val description: String? = null,
    @b_2("price")       val price:       Double  = 0.0,
    @b_2("unit")        val unit:        String  = "piece",
    @b_2("stockQty")    val stockQty:    Int?    = null,
    @b_2("imageUrl")    val imageUrl:    String? = null,
    @b_2("category")    val category:    String? = null
)
