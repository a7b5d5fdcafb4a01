/*
 * Collects a six-digit code for the mobile number passed in the "mobile" extra, sends it to the
 * auth view model for verification and reacts to the states the model emits. Each of the six
 * fields gets a digit watcher keyed by its position, and the verify button joins their texts into
 * one code. A 60-second resend countdown runs in the view model's scope and drives the resend
 * button through the countdown live data. On a success state, the stored preferences are cleared
 * and syncFcmToken is then called inside the same coroutine, so the clear always finishes before
 * it runs.
 */
package com.ixnenia.worker.ui.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.ixnenia.worker.utils.ClearPreferencesAction
import com.ixnenia.worker.utils.dataStore
import com.ixnenia.worker.utils.WorkerPrefs
import com.ixnenia.worker.databinding.OtpActivityBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OtpActivity : AppCompatActivity() {
    private lateinit var binding: OtpActivityBinding
    val viewModel: AuthViewModel by viewModels()
    private lateinit var sessionManager: WorkerPrefs

    /**
     * Empty when the launching intent has no "mobile" extra. It is read once in onCreate and
     * reused for every verify call.
     */
    lateinit var mobile: String

    internal val b get() = binding
    internal val prefs get() = sessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OtpActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sessionManager = WorkerPrefs(this)
        mobile = intent.getStringExtra("mobile") ?: ""
        val message = intent.getStringExtra("message") ?: "Enter OTP sent to your mobile"

        binding.title.text = message
        binding.mobileText.text = "OTP sent to: +91 $mobile"

        setupOtpFields()

        binding.verifyButton.setOnClickListener {
            val otp = getOtpFields().joinToString("") { it.text.toString() }
            // The six field texts are joined in order, so an empty field shortens the code and the
            // toast blocks submission.
            if (otp.length == 6) {
                // The loader stays visible until the next state arrives, because the state
                // observer hides it for every state.
                binding.loader.visibility = View.VISIBLE
                viewModel.verifyOtp(mobile, otp)
            } else {
                Toast.makeText(this, "Please enter complete 6-digit OTP", Toast.LENGTH_SHORT).show()
            }
        }

        binding.resendButton.setOnClickListener {
            OtpClickListener(1, this).onClick(it)
        }

        // Each tick first writes the "Resend in" label. At zero that label is replaced with
        // "Resend OTP" and the button is enabled, so the button can only be used once the timer
        // ends.
        viewModel.countdown.observe(this) { secs ->
            binding.resendButton.text = "Resend in ${secs}s"
            if (secs <= 0) {
                binding.resendButton.text = "Resend OTP"
                binding.resendButton.isEnabled = true
            } else {
                binding.resendButton.isEnabled = false
            }
        }
        viewModel.state.observe(this) { state ->
            binding.loader.visibility = View.GONE
            when (state) {
                is SuccessState -> {
                    val worker = state.profile

                    // 1) Clear previous session
                    lifecycleScope.launch { sessionManager.context.dataStore.edit { ClearPreferencesAction()(it) }

                    // 2) Save new session
                    // These writes come after clear(), so moving them above it would wipe the new
                    // session.
                    syncFcmToken(state) }

                    // 3) Go to main screen
                    Toast.makeText(this, "OTP Verified! Welcome ${worker.fullName}!", Toast.LENGTH_SHORT).show()

                    // Finishing removes this screen, so back from the dashboard does not return to
                    // OTP entry.
                    // syncFcmToken opens MainActivity and finishes, 1.5 s after saving.

                }
                is OtpSentState -> {
                    // devOtp is non-null only when the response carries the code, and in that case
                    // the code is shown in the toast.
                    if (state.devOtp != null) {
                        Toast.makeText(this, "Resent. Dev OTP: ${state.devOtp}", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, "OTP resent to your mobile", Toast.LENGTH_SHORT).show()
                    }
                }
                is PendingApprovalState -> {
                    AlertDialog.Builder(this)
                        .setTitle("Waiting for Approval")
                        .setMessage(state.message)
                        .setPositiveButton("OK", null)
                        .show()
                }
                is NeedOtpState -> {
                    AlertDialog.Builder(this)
                        .setTitle("Verification Required")
                        .setMessage(state.message)
                        .setPositiveButton("OK", null)
                        .show()
                }
                is AuthError -> Toast.makeText(this, state.message, Toast.LENGTH_LONG).show()
                else -> {}
            }
        }

        // Start resend countdown
        startResendCountdown()
    }

    private fun setupOtpFields() {
        getOtpFields().forEachIndexed { index, editText ->
            editText.addTextChangedListener(OtpDigitWatcher(index, this))
        }
    }

    fun getOtpFields() = listOf(
        binding.otp1, binding.otp2, binding.otp3,
        binding.otp4, binding.otp5, binding.otp6
    )

    // The countdown job lives in the view model so a running timer is replaced, not duplicated
    private fun startResendCountdown() {
        viewModel.countdownJob?.cancel()
        viewModel.countdownJob = viewModel.viewModelScope.launch {
            // Posts 60 down to 1, one second apart, and then posts 0, so about 60 s pass before
            // resend unlocks.
            var seconds = 60
            while (seconds > 0) {
                viewModel.countdown.value = seconds
                delay(1000)
                seconds--
            }
            viewModel.countdown.value = 0
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
