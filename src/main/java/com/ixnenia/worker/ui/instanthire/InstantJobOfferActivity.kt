/*
 * Shows an incoming instant job offer as a full screen that wakes the device and appears over the
 * lock screen, then lets the worker accept or reject it. The offer arrives as the "extra_offer"
 * extra, fills the views and starts an InstantJobOfferTimer. Accepting calls acceptJob and, on
 * success, opens InstantJobActiveActivity with the same offer. Rejecting calls rejectJob and then
 * closes the screen. The companion's show, close and onDestroy share activeBookingId and a weak
 * reference to the last opened screen.
 */
package com.ixnenia.worker.ui.instanthire

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity
import com.ixnenia.worker.data.models.NewInstantJobOffer
import com.ixnenia.worker.data.repository.WorkerRepository2
import com.ixnenia.worker.databinding.InstantJobOfferBinding
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.launch
import org.slf4j.helpers.f_2
import java.lang.ref.WeakReference

class InstantJobOfferActivity : AppCompatActivity() {

    lateinit var binding: InstantJobOfferBinding
    @JvmField var offer: NewInstantJobOffer? = null
    @JvmField var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Show the offer over the lock screen and wake the device
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            // The callback is null, so whether the keyguard was actually dismissed is not
            // observed.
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

        // From API 33 the typed overload is used; on older versions the safe cast turns an extra
        // of the wrong type into null.
        offer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra("extra_offer", NewInstantJobOffer::class.java)
        else
            @Suppress("DEPRECATION") (intent.getSerializableExtra("extra_offer") as? NewInstantJobOffer)

        val currentOffer = offer
        // With no offer the screen finishes before shown is set and before the timer starts, so
        // close() never sees this instance.
        if (currentOffer == null) {
            Log.e("InstantJobOffer", "No NewInstantJobOffer extra. Finishing activity.")
            finish()
            return
        }
        shown = WeakReference(this)

        binding.serviceName.text = currentOffer.serviceName
        binding.address.text = currentOffer.address
        binding.distance.text = "📍 ${currentOffer.distanceKm} km away"
        binding.price.text = "${f_2.M(currentOffer.estimatedPrice)} estimated"

        binding.acceptButton.setOnClickListener { acceptOffer() }
        binding.rejectButton.setOnClickListener { rejectOffer() }

        // Any earlier timer is cancelled first so that only one countdown runs for this screen.
        countDownTimer?.cancel()
        countDownTimer = InstantJobOfferTimer(this).start()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        // The id is cleared only if it still matches this screen's booking. For example, show(5)
        // then show(7) sets it to 7, and destroying the screen for 5 leaves 7 in place.
        if (offer?.bookingId != null && activeBookingId == offer?.bookingId) {
            activeBookingId = null
        }
        super.onDestroy()
    }

    fun acceptOffer() {
        // finish() returns Unit, so a missing offer closes the screen and leaves the method in one
        // step.
        val currentOffer = offer ?: return finish()
        // The countdown stops before the network call so it cannot run out while the request is
        // pending.
        countDownTimer?.cancel()
        lifecycleScope.launch {
            val result = WorkerRepository2().acceptJob(
                WorkerPrefs(this@InstantJobOfferActivity).getAuthToken(),
                currentOffer.bookingId
            )
            result.onSuccess { active ->
                val intent = Intent(this@InstantJobOfferActivity, InstantJobActiveActivity::class.java).apply {
                    putExtra("extra_offer", currentOffer)
                    // NEW_TASK together with CLEAR_TOP clears any activities above an existing
                    // InstantJobActiveActivity in its task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                startActivity(intent)
                finish()
            }.onFailure { e ->
                f_2.H(binding.root, e.message ?: "Could not accept offer", true)
                // The screen also closes on failure, so the offer does not stay open after a
                // failed accept.
                finish()
            }
        }
    }

    fun rejectOffer() {
        val currentOffer = offer ?: return finish()
        countDownTimer?.cancel()
        lifecycleScope.launch {
            // The result is not checked; the screen finishes whatever rejectJob returns.
            WorkerRepository2().rejectJob(
                WorkerPrefs(this@InstantJobOfferActivity).getAuthToken(),
                currentOffer.bookingId
            )
            finish()
        }
    }

    companion object {

        @JvmStatic
        var activeBookingId: Int? = null

        /** The offer screen last opened, for closing it when its booking goes away. */
        private var shown: WeakReference<InstantJobOfferActivity>? = null

        /** Opens the offer screen over whatever is showing (it is started from a service). */
        @JvmStatic
        fun show(ctx: Context, offer: NewInstantJobOffer) {
            // The id is recorded before the activity starts, so it is already set while the screen
            // is being created.
            activeBookingId = offer.bookingId
            ctx.startActivity(Intent(ctx, InstantJobOfferActivity::class.java)
                .putExtra("extra_offer", offer).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /** Closes the shown offer if it is for this booking (taken by another worker or cancelled). */
        @JvmStatic
        fun close(bookingId: Int) {
            // Returns quietly if no screen was shown or if the referenced activity has been
            // garbage collected.
            val activity = shown?.get() ?: return
            // finish is posted through runOnUiThread, so close can be called from any thread.
            if (activity.offer?.bookingId == bookingId) activity.runOnUiThread { activity.finish() }
        }
    }
}
