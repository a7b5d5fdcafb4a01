/*
 * Gson-mapped checkout reply carrying order ids, an integer amount, currency, key and a decimal
 * total.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * Missing JSON keys keep these defaults, such as currency "INR".
 */
data class VendorCheckoutResult(
    @b_2("orderId")       val orderId:       Int    = 0,
    @b_2("rzpOrderId")    val rzpOrderId:    String = "",
    @b_2("amount")        val amount:        Int    = 0,
    @b_2("currency")      val currency:      String = "INR",
    @b_2("keyId")         val keyId:         String = "",
    @b_2("totalAmount")   val totalAmount:   Double = 0.0
)
