package com.ixnenia.worker.ui.auth

import android.content.Intent
import android.view.View
import org.slf4j.helpers.f_2

internal class RegisterUiStateObserver(
    private val activity: RegisterActivity,
) : (AuthState) -> Unit {
    /**
     * Every branch sets the spinner and button together. Only Loading disables the button, so
     * repeat submits are blocked only while loading.
     */
    override fun invoke(state: AuthState) {
        val binding = activity.binding
        when (state) {
            is AuthState.Idle -> {
                binding.progress.visibility = View.GONE
                binding.submitButton.isEnabled = true
            }
            is AuthState.Loading -> {
                binding.progress.visibility = View.VISIBLE
                binding.submitButton.isEnabled = false
            }
            is AuthState.NeedOtp -> {
                binding.progress.visibility = View.GONE
                binding.submitButton.isEnabled = true
                // This activity is not finished, so back returns here.
                activity.startActivity(
                    Intent(activity, OtpActivity::class.java)
                        .putExtra("mobile", state.mobile)
                        .putExtra("message", state.msg),
                )
            }
            is AuthState.Error -> {
                binding.progress.visibility = View.GONE
                binding.submitButton.isEnabled = true
                f_2.H(binding.root, state.msg, true)
            }
            is AuthState.PendingApproval -> {
                binding.progress.visibility = View.GONE
                binding.submitButton.isEnabled = true
                // Unlike Error, pending approval passes false as the third argument.
                f_2.H(binding.root, state.msg, false)
            }
            is AuthState.Success -> {
                binding.progress.visibility = View.GONE
                binding.submitButton.isEnabled = true
            }
        }
    }
}
