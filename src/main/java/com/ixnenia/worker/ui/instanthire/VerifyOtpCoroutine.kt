package com.ixnenia.worker.ui.instanthire

import com.ixnenia.worker.utils.WorkerPrefs
import org.slf4j.helpers.f_2

/**
 * Verifies the OTP given by the customer for the current booking.
 * On success the status becomes "OtpVerified".
 */
suspend fun InstantJobActiveActivity.verifyOtpCoroutine(otp: String) {
    val token = WorkerPrefs(this).getAuthToken()
    repository.verifyOtp(token, offer.bookingId, otp)
        .onSuccess {
            // A wrong OTP leaves status unchanged; the fallback message is shown only when the
            // error has none.
            status = "OtpVerified"
            refreshStatusViews()
        }
        .onFailure { e ->
            f_2.H(binding.root, e.message ?: "Incorrect OTP", true)
        }
}
