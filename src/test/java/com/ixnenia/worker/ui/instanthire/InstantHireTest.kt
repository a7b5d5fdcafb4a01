/*
 * Covers the instant-hire flow: an offer reaching the worker, accepting or declining it, the
 * active job from arrival through OTP to work in progress, and the detail of a finished booking.
 * book() creates a booking on the AppTest backend and returns its id; the offer and active screens
 * are built with a NewInstantJobOffer from offer() under extra_offer, which must carry that same
 * id. Helpers call the repositories directly, as this worker or another one, so tests can change a
 * booking's state underneath an open screen and watch the screen react.
 */
package com.ixnenia.worker.ui.instanthire

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixnenia.worker.data.models.NewInstantJobOffer
import com.ixnenia.worker.data.repository.WorkerRepository
import com.ixnenia.worker.data.repository.WorkerRepository2
import com.ixnenia.worker.services.LocationBroadcastService
import com.ixnenia.worker.testing.AppTest
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class InstantHireTest : AppTest() {

    private val app get() = context as Application
    /**
     * Reads the stored auth token on every use, so it always follows whichever worker signIn saved
     * last.
     */
    private val token get() = runBlocking { WorkerPrefs(context).getAuthToken() }

    /**
     * Service 201, the coordinates and the 450.0 price match offer(), so the screen and the
     * backend describe the same job.
     */
    private fun book(address: String = "12 MG Road, Bengaluru") =
        backend.createInstantBooking(201, 12.9716, 77.5946, address, 450.0, "Asha Rao")

    /**
     * Distance 1.5 and price 450.0 produce the texts checked in the offer test, "1.5 km away" and
     * "₹450 estimated".
     */
    private fun offer(id: Int) = NewInstantJobOffer(id, 201, "Fan installation", 12.9716, 77.5946, 1.5, 450.0, "12 MG Road, Bengaluru")

    /** The phone is locked, as when an offer wakes it (Robolectric fails the unlock request otherwise). */
    private fun lockScreen() = shadowOf(context.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)

    /**
     * let runs lockScreen first, so the lock is in place before the activity is created.
     */
    private fun openOffer(id: Int) = lockScreen().let { Robolectric.buildActivity(InstantJobOfferActivity::class.java,
        Intent(context, InstantJobOfferActivity::class.java).putExtra("extra_offer", offer(id))).setup().get() }

    private fun openActive(id: Int) = Robolectric.buildActivity(InstantJobActiveActivity::class.java,
        Intent(context, InstantJobActiveActivity::class.java).putExtra("extra_offer", offer(id))).setup().get()

    /**
     * Looks the Snackbar text up from the window's decor view; the result is null while no
     * Snackbar is showing.
     */
    private fun snackbar(activity: Activity): String? = activity.window.decorView
        .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** Another worker (Deepak, 5) accepts the booking first. */
    private fun takenByDeepak(id: Int) = runBlocking {
        // getOrThrow and the !! on data make a failed or empty login fail the test here instead of
        // at a later check.
        WorkerRepository2().acceptJob(WorkerRepository().login(DEEPAK, PASSWORD).getOrThrow()!!.data!!.token, id)
    }

    /** The worker's own view of the booking fails once it has declined it. */
    private fun declined(id: Int) = runBlocking { WorkerRepository2().loadJob(token, id).isFailure }

    @Test
    fun hubOfferOpensTheOfferScreenAndTakenOrCancelledClosesIt() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        lockScreen()
        // Gives the worker a position close to the booking's 12.9716, 77.5946 before the service
        // connects.
        runBlocking { WorkerRepository2().updateLocation(token, 12.97, 77.59) }
        val service = Robolectric.buildService(LocationBroadcastService::class.java).create().startCommand(0, 1)
        // Worker id 1 is the signed-in worker; the accept test confirms bookingWorker becomes 1.
        waitFor { backend.hubConnected(1) }

        val taken = book()
        // peekNextStartedActivity checks without consuming, so the following nextStartedActivity
        // still returns the same offer intent.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val offerScreen = Robolectric.buildActivity(InstantJobOfferActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(taken, offerScreen.offer!!.bookingId)
        // Another worker accepting the booking must close the open offer screen.
        takenByDeepak(taken)
        waitFor { offerScreen.isFinishing }

        val cancelled = book("3 Brigade Road, Bengaluru")
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val second = Robolectric.buildActivity(InstantJobOfferActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("3 Brigade Road, Bengaluru", second.binding.address.text.toString())
        // Cancelling the booking on the backend must close the second offer screen as well.
        backend.cancelInstantBooking(cancelled)
        waitFor { second.isFinishing }
        service.destroy()
    }

    @Test
    fun offerShowsTheBookingAndAcceptOpensTheActiveJob() {
        signIn()
        val id = book()
        val screen = openOffer(id)
        // idle() runs pending main-thread tasks without moving the clock, so the countdown still
        // shows its full 15.
        shadowOf(Looper.getMainLooper()).idle()
        with(screen.binding) {
            assertEquals("Fan installation", serviceName.text.toString())
            assertEquals("12 MG Road, Bengaluru", address.text.toString())
            assertEquals("📍 1.5 km away", distance.text.toString())
            assertEquals("₹450 estimated", price.text.toString())
            assertEquals("15", countdown.text.toString())
            acceptButton.performClick()
        }
        waitFor { screen.isFinishing }
        // Accepting must assign the booking to worker 1, finish the offer screen and open the
        // active screen with the same booking id.
        assertEquals("Accepted", backend.bookingStatus(id))
        assertEquals(1, backend.bookingWorker(id))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(InstantJobActiveActivity::class.java.name, next.component!!.className)
        assertEquals(id, (next.getSerializableExtra("extra_offer") as NewInstantJobOffer).bookingId)
    }

    @Test
    fun rejectAndTheCountdownRunningOutDeclineTheOffer() {
        signIn()
        val rejected = book()
        val first = openOffer(rejected)
        first.binding.rejectButton.performClick()
        waitFor { first.isFinishing }
        assertTrue(declined(rejected))

        val expired = book("3 Brigade Road, Bengaluru")
        val second = openOffer(expired)
        // idleFor advances the main looper's clock: after 10 of the 15 seconds the countdown reads
        // 5, and the remaining 5 seconds run it out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals("5", second.binding.countdown.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitFor { second.isFinishing }
        assertTrue(declined(expired))
        // An expired offer is declined for this worker only; the booking itself stays Searching.
        assertEquals("Searching", backend.bookingStatus(expired))
    }

    @Test
    fun takenBookingShowsTheServerMessageAndCloses() {
        signIn()
        val id = book()
        // Taken before the screen opens, so accepting gets the server's refusal, shown while the
        // screen finishes, and the booking stays with worker 5.
        takenByDeepak(id)
        val screen = openOffer(id)
        screen.binding.acceptButton.performClick()
        waitFor { screen.isFinishing }
        waitFor { snackbar(screen) == "This booking was taken by another worker" }
        assertEquals(5, backend.bookingWorker(id))
    }

    /** Opens the active job of an accepted booking and marks arrival, as the worker does at the door. */
    private fun arrive(): Pair<Int, InstantJobActiveActivity> {
        signIn()
        val id = book()
        // Accepted through the repository, so the active screen opens on an already accepted
        // booking without going through the offer screen.
        runBlocking { WorkerRepository2().acceptJob(token, id) }
        val screen = openActive(id)
        screen.binding.btnArrived.performClick()
        // The OTP layout appears once arrival is recorded; the backend status is checked as well
        // before the pair is returned.
        waitFor { screen.binding.layoutOtp.visibility == View.VISIBLE }
        assertEquals("Arrived", backend.bookingStatus(id))
        return id to screen
    }

    @Test
    fun activeJobTracksNavigatesArrivesVerifiesOtpAndStarts() {
        val (id, screen) = arrive()
        // The active screen starts LocationBroadcastService with the booking id under
        // extra_active_booking_id; 0 is only the default for a missing extra.
        val tracking = shadowOf(app).nextStartedService
        assertEquals(LocationBroadcastService::class.java.name, tracking.component!!.className)
        assertEquals(id, tracking.getIntExtra("extra_active_booking_id", 0))
        screen.binding.btnNavigate.performClick()
        // The navigate button must open a maps query built from the booking's latitude and
        // longitude.
        assertEquals("https://maps.google.com/?q=12.9716,77.5946", shadowOf(app).nextStartedActivity.dataString)

        // Types the backend's real OTP, after which the status moves from Arrived to OtpVerified,
        // and starting work then moves it to InProgress.
        screen.binding.etOtp.setText(backend.bookingOtp(id))
        screen.binding.btnVerifyOtp.performClick()
        waitFor { screen.binding.btnStartWork.visibility == View.VISIBLE }
        assertEquals("OtpVerified", backend.bookingStatus(id))
        screen.binding.btnStartWork.performClick()
        waitFor { screen.binding.layoutInProgress.visibility == View.VISIBLE }
        assertEquals("InProgress", backend.bookingStatus(id))
        assertEquals("🔨 Work in progress", screen.binding.tvStatus.text.toString())
    }

    @Test
    fun wrongOtpShowsTheErrorAndKeepsTheJobAtArrived() {
        val (id, screen) = arrive()
        // Chooses a code sure to differ from the real one: 1111 when the real OTP is 0000,
        // otherwise 0000.
        screen.binding.etOtp.setText(if (backend.bookingOtp(id) == "0000") "1111" else "0000")
        screen.binding.btnVerifyOtp.performClick()
        waitFor { snackbar(screen) == "Incorrect OTP" }
        assertEquals("Arrived", backend.bookingStatus(id))
        assertEquals(View.VISIBLE, screen.binding.layoutOtp.visibility)
    }

    @Test
    fun historyShowsTheFinishedBooking() {
        signIn()
        // Booking 5001 is a finished fixture booking; the content view turns visible only once its
        // details have loaded, so every text check waits on that.
        val screen = Robolectric.buildActivity(InstantJobHistoryDetailActivity::class.java,
            Intent(context, InstantJobHistoryDetailActivity::class.java).putExtra("extra_booking_id", 5001)).setup().get()
        waitFor { screen.binding.content.visibility == View.VISIBLE }
        with(screen.binding) {
            assertEquals("IB05001", tvBookingCode.text.toString())
            assertEquals("🎉 Completed — Paid", tvStatus.text.toString())
            assertEquals("Sneha Reddy", tvCustomerName.text.toString())
            assertEquals("No. 9, 3rd Main, Rajajinagar, Bengaluru (near Opposite ISKCON gate)", tvAddress.text.toString())
            assertEquals("₹549", tvPrice.text.toString())
            assertEquals("15 Jun 2025, 5:43 AM", tvStartedAt.text.toString())
            assertEquals("15 Jun 2025, 6:20 AM", tvWorkEndedAt.text.toString())
            assertEquals("15 Jun 2025, 6:25 AM", tvCompletedAt.text.toString())
            assertEquals(View.VISIBLE, layoutCompletedInfo.visibility)
        }
    }
}
