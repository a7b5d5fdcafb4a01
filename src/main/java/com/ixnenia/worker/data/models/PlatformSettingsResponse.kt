package com.ixnenia.worker.data.models

// ── Platform Settings Response ─────────────────────────────────────────────
data class PlatformSettingsResponse(
    val shopName: String,
    val shopPhone: String,
    val shopAddress: String,
    val workerCommissionPct: Double,
    val platformCommissionPct: Double,
    val workerMonthlyFee: Double,
    val paymentStage1Pct: Double,
    val paymentStage2Pct: Double,
    val paymentStage3Pct: Double,
    val minimumAppVersion: String
)
