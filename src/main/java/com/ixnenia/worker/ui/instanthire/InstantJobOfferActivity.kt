package com.ixnenia.worker.ui.instanthire

import android.app.KeyguardManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.ixnenia.worker.data.models.NewInstantJobOffer
import com.ixnenia.worker.data.repository.JobRepository
import com.ixnenia.worker.databinding.InstantJobOfferBinding
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.launch
import org.slf4j.helpers.f_2

class InstantJobOfferActivity : BaseActivity() {

    private lateinit var binding: InstantJobOfferBinding
    private var offer: NewInstantJobOffer? = null
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Show the offer over the lock screen and wake the device
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, null)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        }

        binding = InstantJobOfferBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // API 33+ uses the typed overload. Older versions cast with as?, so an extra of another
        // type becomes null and the activity finishes below.
        offer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra("extra_offer", NewInstantJobOffer::class.java)
        else
            @Suppress("DEPRECATION") (intent.getSerializableExtra("extra_offer") as? NewInstantJobOffer)

        val currentOffer = offer
        // Finish before any binding, because every view and both actions below need a non-null
        // offer.
        if (currentOffer == null) {
            Log.e("InstantJobOffer", "No NewInstantJobOffer extra. Finishing activity.")
            finish()
            return
        }

        binding.serviceName.text = currentOffer.serviceName
        binding.address.text = currentOffer.address
        binding.distance.text = "📍 ${currentOffer.distanceKm} km away"
        binding.price.text = "${f_2.M(currentOffer.estimatedPrice)} estimated"

        binding.acceptButton.setOnClickListener { acceptOffer() }
        binding.rejectButton.setOnClickListener { rejectOffer() }

        countDownTimer?.cancel()
        // The tick handler is empty, so only the end matters: after OFFER_TIMEOUT_MS with no
        // button pressed, the offer is accepted, not rejected.
        countDownTimer = object : CountDownTimer(JobOfferConstants.OFFER_TIMEOUT_MS, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                acceptOffer()
            }
        }.start()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        // Clear the shared id only when it still holds this offer's booking, so a later offer's id
        // is left in place.
        if (offer?.bookingId != null && activeBookingId == offer?.bookingId) {
            activeBookingId = null
        }
        super.onDestroy()
    }

    fun acceptOffer() {
        // finish() returns Unit, so this exits the function when there is no offer.
        val currentOffer = offer ?: return finish()
        // Stop the timer first so its onFinish cannot call acceptOffer a second time after a
        // manual accept.
        countDownTimer?.cancel()
        lifecycleScope.launch {
            val repo = JobRepository.getInstance()
            val result = repo.acceptOffer(
                WorkerPrefs(this@InstantJobOfferActivity).getAuthToken(),
                currentOffer.bookingId
            )
            result.onSuccess { active ->
                val intent = Intent(this@InstantJobOfferActivity, InstantJobActiveActivity::class.java).apply {
                    putExtra("extra_offer", active)
                    // The active-job screen opens with NEW_TASK and CLEAR_TOP, and this screen
                    // finishes right after.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                startActivity(intent)
                finish()
            }.onFailure { e ->
                f_2.H(binding.root, e.message ?: "Could not accept offer", true)
                // The offer screen closes on failure as well, so the worker never stays on an
                // offer that could not be accepted.
                finish()
            }
        }
    }

    private fun rejectOffer() {
        val currentOffer = offer ?: return finish()
        countDownTimer?.cancel()
        lifecycleScope.launch {
            JobRepository.getInstance().rejectOffer(
                WorkerPrefs(this@InstantJobOfferActivity).getAuthToken(),
                currentOffer.bookingId
            )
            // Finishes whatever the reject call returns; its result is not checked.
            finish()
        }
    }

    companion object {

        @JvmStatic
        var activeBookingId: Int? = null
    }
}
