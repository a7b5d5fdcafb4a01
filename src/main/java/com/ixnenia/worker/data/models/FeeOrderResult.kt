/*
 * Carries a fee order's identifiers, whole-number amount, description and customer contact
 * details, as read from JSON by Gson.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so missing keys stay empty or zero.
 */
data class FeeOrderResult(
    @SerializedName("orderId")       val orderId: String    = "",
    @SerializedName("keyId")         val keyId: String      = "",
    @SerializedName("amountPaise")   val amountPaise: Int   = 0,
    @SerializedName("description")   val description: String = "",
    @SerializedName("customerName")  val customerName: String = "",
    @SerializedName("customerPhone") val customerPhone: String = ""
)
