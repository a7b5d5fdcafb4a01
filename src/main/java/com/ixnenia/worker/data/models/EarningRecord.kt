package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

// ── Earnings ─────────────────────────────────────────────────────
data class EarningRecord(
    @b_2("JobCode")     val jobCode:     String = "",
    @b_2("Title")       val title:       String = "",
    @b_2("Amount")      val amount:      Double = 0.0,
    @b_2("Status")      val status:      String = "",
    @b_2("Date")        val date:        String = "",
    @b_2("PaymentMode") val paymentMode: String = ""
)
