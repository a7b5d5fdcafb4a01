package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

// ── Generic API wrapper ──────────────────────────────────────────
data class ApiResponse<T>(
    @b_2("success") val success: Boolean = false,
    @b_2("message") val message: String = "",
    @b_2("data")    val data: T? = null
)
