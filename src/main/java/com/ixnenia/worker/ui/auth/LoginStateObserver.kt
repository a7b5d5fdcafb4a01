/*
 * Reacts to each AuthState the login screen observes. It first sets the spinner and button from
 * whether the state is loading, then acts on the kind of state. The OTP and pending-approval
 * states start their screens and leave the login screen open beneath them, while success finishes
 * it.
 */
package com.ixnenia.worker.ui.auth

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.ixnenia.worker.ui.MainActivity
import com.ixnenia.worker.utils.showMessage
import kotlinx.coroutines.launch

/**
 * Shows the login state: a spinner while loading, errors in a snackbar, and the next screen for an
 * account that must verify its mobile, waits for approval or has logged in (session saved first).
 */
class LoginStateObserver(private val activity: LoginActivity) : Observer<AuthState> {
    override fun onChanged(value: AuthState) {
        val binding = activity.binding
        // Visibility and enablement are recomputed for every state. Any state that is not loading,
        // including ones the when below ignores, hides the spinner and re-enables the button.
        binding.progress.visibility = if (value is LoadingState) View.VISIBLE else View.GONE
        binding.button.isEnabled = value !is LoadingState
        when (value) {
            is AuthError -> showMessage(binding.root, value.msg, true)
            is NeedOtpState -> activity.startActivity(
                Intent(activity, OtpActivity::class.java)
                    .putExtra("mobile", value.mobile)
                    .putExtra("message", value.msg)
            )
            is PendingApprovalState -> activity.startActivity(
                Intent(activity, PendingApprovalActivity::class.java).putExtra("message", value.msg)
            )
            is SuccessState -> activity.lifecycleScope.launch {
                // Inside the coroutine, MainActivity starts only after saveProfile returns. Work
                // in lifecycleScope is cancelled if the activity is destroyed first.
                activity.sessionManager.saveProfile(value.profile)
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
            else -> Unit
        }
    }
}
