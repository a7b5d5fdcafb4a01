/*
 * Bundles three rzp-prefixed strings; having no @SerializedName, Gson would key them by property
 * name.
 */
package com.ixnenia.worker.data.models

data class VerifyFeeRequest(
    val rzpOrderId: String,
    val rzpPaymentId: String,
    val rzpSignature: String
)
