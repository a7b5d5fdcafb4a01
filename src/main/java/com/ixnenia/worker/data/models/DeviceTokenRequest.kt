package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

// ── Device Token ─────────────────────────────────────────────────
data class DeviceTokenRequest(
    @b_2("deviceToken") val deviceToken: String
)
