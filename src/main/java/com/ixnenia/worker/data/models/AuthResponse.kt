package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

// ── Auth ─────────────────────────────────────────────────────────
data class AuthResponse(
    @b_2("success") val success: Boolean = false,
    @b_2("message") val message: String = "",
    @b_2("data")    val data: WorkerProfile? = null
)
