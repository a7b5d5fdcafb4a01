/*
 * Holds a mobile number and password as one login's credentials.
 */
package com.ixnenia.worker.data.models

data class LoginRequest(
    val mobile: String,
    val password: String
)
