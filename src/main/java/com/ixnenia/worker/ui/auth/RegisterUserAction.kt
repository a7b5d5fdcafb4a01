/*
 * Runs as a coroutine body that builds the registration request from the form fields and sends it
 * through the view model's repository. The answer becomes the next auth state, published through
 * the view model's state holder.
 */
package com.ixnenia.worker.ui.auth

import com.ixnenia.worker.data.models.WorkerRegistrationRequest
import kotlinx.coroutines.CoroutineScope

/** Sends auth/register; success asks for the OTP sent to the mobile. */
class RegisterUserAction(
    private val name: String,
    private val mobile: String,
    private val email: String,
    private val password: String,
    private val aadhaar: String,
    private val address: String,
    private val categoryIds: List<Int>,
    private val serviceIds: List<Int>,
    private val referralCode: String?,
    private val viewModel: AuthViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = WorkerRegistrationRequest(name, mobile, email, password, aadhaar, address, categoryIds, serviceIds, referralCode)
        val result = viewModel.repository.register(request)
        val body = result.getOrNull()
        // Only a body that reports success moves on to the OTP step. A refusal keeps the server's
        // message, a failed call keeps its exception message, and the fixed text is the last
        // fallback.
        viewModel.mutableState.value = if (body != null && body.success) {
            NeedOtpState(mobile, body.message)
        } else {
            AuthError(body?.message ?: result.exceptionOrNull()?.message ?: "Registration failed")
        }
    }
}
