/*
 * Carries an order id together with three rzp-prefixed strings as one JSON body, each under its
 * property's own name.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName

data class VendorVerifyPaymentRequest(
    @SerializedName("orderId") val orderId: Int,
    @SerializedName("rzpOrderId") val rzpOrderId: String,
    @SerializedName("rzpPaymentId") val rzpPaymentId: String,
    @SerializedName("rzpSignature") val rzpSignature: String
)
