/*
 * Signs a worker in on the view model's scope and writes one auth state to mutableState. A
 * successful call that returns a user is checked in a fixed order: banned, then unverified, then
 * unapproved, then success. A missing user or a failed call becomes an error.
 */
package com.ixnenia.worker.ui.auth

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun AuthViewModel.login(mobile: String, password: String) {
    viewModelScope.launch {
        val result = repository.login(mobile.trim(), password)
        mutableState.value = if (result.isSuccess) {
            val user = result.getOrNull()?.data

            // The first match wins, so a user who is both banned and unverified gets the ban error
            // and never the OTP prompt.
            val state = when {
                user != null && user.isBanned -> AuthError("\u26d4 Your account has been banned due to incomplete jobs. Contact support.")
                user != null && !user.isVerified -> NeedOtpState(mobile.trim(), "Please verify your mobile to continue")
                user != null && !user.isApproved -> PendingApprovalState("Your application is still under review by admin. You'll be able to log in once approved.")
                user != null -> SuccessState(user)
                else -> AuthError(result.getOrNull()?.message ?: "Invalid credentials")
            }
            state

        } else {
            AuthError(result.exceptionOrNull()?.message ?: "Network error")
        }
    }
}
