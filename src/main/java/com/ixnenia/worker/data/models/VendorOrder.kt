/*
 * Gson-mapped summary of one vendor order, with status, payment status and order time kept as
 * plain strings.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field has a default, so absent keys give zero or empty values.
 */
data class VendorOrder(
    @b_2("orderId")       val orderId:       Int    = 0,
    @b_2("shopName")      val shopName:      String = "",
    @b_2("totalAmount")   val totalAmount:   Double = 0.0,
    @b_2("status")        val status:        String = "",
    @b_2("paymentStatus") val paymentStatus: String = "",
    @b_2("orderedAt")     val orderedAt:     String = ""
)
