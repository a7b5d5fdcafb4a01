/*
 * Maps each auth state onto the register screen's progress bar and submit button. Every state
 * except loading hides progress and enables submit. An OTP request opens OtpActivity with the
 * mobile and message as extras. Errors and pending approval show the state's message, passing true
 * to showMessage for errors and false for pending approval.
 */
package com.ixnenia.worker.ui.auth

import android.content.Intent
import android.view.View
import com.ixnenia.worker.utils.showMessage

internal class RegisterUiStateObserver(
    private val activity: RegisterActivity,
) : (AuthState) -> Unit {
    override fun invoke(state: AuthState) {
        val binding = activity.binding
        when (state) {
            is IdleState -> {
                binding.progress.visibility = View.GONE
                binding.submitButton.isEnabled = true
            }
            is LoadingState -> {
                binding.progress.visibility = View.VISIBLE
                binding.submitButton.isEnabled = false
            }
            is NeedOtpState -> {
                binding.progress.visibility = View.GONE
                binding.submitButton.isEnabled = true
                // Submit is enabled before leaving, so the form is usable when the user returns
                // from the OTP screen.
                activity.startActivity(
                    Intent(activity, OtpActivity::class.java)
                        .putExtra("mobile", state.mobile)
                        .putExtra("message", state.msg),
                )
            }
            is AuthError -> {
                binding.progress.visibility = View.GONE
                binding.submitButton.isEnabled = true
                showMessage(binding.root, state.msg, true)
            }
            is PendingApprovalState -> {
                binding.progress.visibility = View.GONE
                binding.submitButton.isEnabled = true
                showMessage(binding.root, state.msg, false)
            }
            is SuccessState -> {
                binding.progress.visibility = View.GONE
                binding.submitButton.isEnabled = true
            }
        }
    }
}
