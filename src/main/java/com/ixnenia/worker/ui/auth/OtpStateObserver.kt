/*
 * Drives OtpActivity's views from each AuthState it receives. Loading shows progress and disables
 * the verify button. Success swaps the OTP layout for the success layout and syncs the FCM token.
 * Pending approval moves to PendingApprovalActivity in a fresh task, and an error clears the OTP
 * fields for another try. It is a function type (AuthState) -> Unit, so it can be passed directly
 * as a state callback.
 */
package com.ixnenia.worker.ui.auth

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixnenia.worker.utils.showMessage
import kotlinx.coroutines.launch

class OtpStateObserver(private val activity: OtpActivity) : (AuthState) -> Unit {

    override fun invoke(state: AuthState) {

        when (state) {

            is LoadingState -> {
                activity.b.progress.visibility = View.VISIBLE
                activity.b.verifyButton.isEnabled = false
            }

            is SuccessState -> {
                activity.b.progress.visibility = View.GONE

                activity.b.layoutSuccess.visibility = View.VISIBLE
                activity.b.layoutOtp.visibility = View.GONE

                // lifecycleScope cancels this coroutine when the activity is destroyed, so the
                // token sync cannot outlive the screen.
                activity.lifecycleScope.launch {
                    activity.syncFcmToken(state)
                }
            }

            is PendingApprovalState -> {
                activity.b.progress.visibility = View.GONE

                // CLEAR_TASK together with NEW_TASK removes the existing task, so Back cannot
                // return to the OTP screen.
                activity.startActivity(
                    Intent(activity, PendingApprovalActivity::class.java)
                        .putExtra("message", state.msg)
                        .addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                )

                activity.finish()
            }

            is AuthError -> {
                activity.b.progress.visibility = View.GONE
                activity.b.verifyButton.isEnabled = true

                showMessage(activity.b.root, state.msg, true)

                // Every field is emptied and focus returns to the first one, so the whole code is
                // entered again. first() throws if getOtpFields() is empty.
                activity.getOtpFields().forEach { it.text?.clear() }
                activity.getOtpFields().first().requestFocus()
            }

            else -> {
                activity.b.progress.visibility = View.GONE
                activity.b.verifyButton.isEnabled = true
            }
        }
    }
}
