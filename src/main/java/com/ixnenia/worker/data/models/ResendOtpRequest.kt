/*
 * Wraps one mobile string as a single-field data object.
 */
package com.ixnenia.worker.data.models

data class ResendOtpRequest(
    val mobile: String
)
