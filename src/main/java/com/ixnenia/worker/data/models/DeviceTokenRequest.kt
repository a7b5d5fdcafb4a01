package com.ixnenia.worker.data.models

import n2.b_2

// ── Device Token ─────────────────────────────────────────────────
data class DeviceTokenRequest(
    @b_2("deviceToken") val deviceToken: String
)
