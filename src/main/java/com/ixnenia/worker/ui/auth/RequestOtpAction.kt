/*
 * Asks the server to send the OTP again for one mobile number, then publishes either the sent
 * state or an error as the auth screen's state.
 */
package com.ixnenia.worker.ui.auth

import kotlinx.coroutines.CoroutineScope

/** Sends auth/resend-otp; the answer's data is the dev OTP, when the server gives one. */
class RequestOtpAction(
    private val viewModel: AuthViewModel,
    private val mobile: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.repository.resendOtp(mobile)
        viewModel.mutableState.value = if (result.isSuccess) {
            // getOrNull may be null even on success, and OtpSentState then carries no code.
            OtpSentState(result.getOrNull())
        } else {
            AuthError(result.exceptionOrNull()?.message ?: "Could not resend the OTP")
        }
    }
}
