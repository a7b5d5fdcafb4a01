/*
 * Holds a worker's registration details, with chosen categories and services given as integer id
 * lists.
 */
package com.ixnenia.worker.data.models

/**
 * Only referredByCode may be left out, and it then defaults to null.
 */
data class WorkerRegistrationRequest(
    val fullName: String,
    val mobile: String,
    val email: String,
    val password: String,
    val aadhaarNo: String,
    val address: String,
    val categoryIds: List<Int>,
    val serviceIds: List<Int>,
    val referredByCode: String? = null
)
