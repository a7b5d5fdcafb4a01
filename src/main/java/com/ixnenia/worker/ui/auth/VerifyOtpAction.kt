/*
 * Checks the OTP typed for a mobile number and publishes one of three auth states: an error, the
 * wait for approval, or success with the profile.
 */
package com.ixnenia.worker.ui.auth

import kotlinx.coroutines.CoroutineScope

/**
 * Sends auth/verify-otp; a verified account comes back with its session, which is kept only once the
 * account is approved (as at login); until then the screen shows the wait for approval.
 */
class VerifyOtpAction(
    private val viewModel: AuthViewModel,
    private val mobile: String,
    private val otp: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Trimming drops spaces around a pasted code before it is sent.
        val result = viewModel.repository.verifyOtp(mobile, otp.trim())
        val body = result.getOrNull()
        val profile = body?.data
        viewModel.mutableState.value = when {
            // The checks run in order, so the approval flag is read only from a successful body
            // that carries a profile. Any missing piece gives the error state.
            body == null || !body.success || profile == null ->
                AuthError(body?.message ?: result.exceptionOrNull()?.message ?: "OTP verification failed")
            !profile.isApproved ->
                PendingApprovalState("Your application is still under review by admin. You'll be able to log in once approved.")
            else -> SuccessState(profile)
        }
    }
}
