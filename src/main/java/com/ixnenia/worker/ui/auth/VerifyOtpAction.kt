package com.ixnenia.worker.ui.auth

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Sends auth/verify-otp; a verified account comes back with its session. */
class VerifyOtpAction(
    private val viewModel: AuthViewModel,
    private val mobile: String,
    private val otp: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.repository.acknowledgeJob(mobile, otp.trim())
        val body = result.getOrNull()
        val profile = body?.data
        viewModel.mutableState.value = if (body != null && body.success && profile != null) {
            SuccessState(profile)
        } else {
            AuthError(body?.message ?: result.exceptionOrNull()?.message ?: "OTP verification failed")
        }
    }
}
