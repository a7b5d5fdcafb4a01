/*
 * Robolectric tests of the OTP screen, opened with the intent that the login screen starts for an
 * unverified worker. The OTP typed is always the one backend last issued for the mobile, read with
 * lastOtp. The tests check the session and push token saved on success, and the approval dialog
 * for a verified but unapproved worker. They also check the resend countdown.
 */
package com.ixnenia.worker.ui.auth

import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessaging
import com.ixnenia.worker.testing.AppTest
import com.ixnenia.worker.ui.MainActivity
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class OtpTest : AppTest() {
    /** Logs an unverified worker in through the login screen and opens the OTP screen it asks for. */
    private fun otpScreen(mobile: String = SURESH): OtpActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        logIn(login, mobile, PASSWORD)
        return Robolectric.buildActivity(OtpActivity::class.java, nextScreen(login)).setup().get()
    }

    /**
     * Puts one character into each OTP field in order, so the code must not be longer than the
     * field list.
     */
    private fun type(activity: OtpActivity, code: String) =
        code.forEachIndexed { i, c -> activity.getOtpFields()[i].setText(c.toString()) }

    @Test
    fun rightOtpSavesTheSessionSendsTheFcmTokenAndOpensMain() {
        val otp = otpScreen(KIRAN)
        assertEquals("OTP sent to: +91 $KIRAN", otp.b.mobileText.text.toString())
        // A digit in one field moves focus to the next. The field is cleared again before the real
        // code is typed.
        otp.getOtpFields()[0].setText("1")
        assertTrue(otp.getOtpFields()[1].isFocused)
        otp.getOtpFields()[0].setText("")
        type(otp, backend.lastOtp(KIRAN)!!)

        val fcm = FirebaseMessaging.getInstance().token.result
        val prefs = WorkerPrefs(context)
        // Waits until the Firebase token has both reached the backend for worker 6 and been
        // written to the store.
        waitFor { backend.deviceTokens(6).contains(fcm) && runBlocking { prefs.fcmTokenFlow.first() } == fcm }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("OTP Verified! Welcome Kiran Gowda"))
        runBlocking {
            assertTrue(prefs.isLoggedIn())
            // The stored auth token is a separate value from the push token.
            assertNotEquals(fcm, prefs.getAuthToken())
        }
        assertTrue(backend.isVerified(6))

        advance(1500)
        assertEquals(MainActivity::class.java.name, nextScreen(otp).component!!.className)
        assertTrue(otp.isFinishing)
    }

    @Test
    fun rightOtpOfUnapprovedWorkerShowsTheApprovalWaitAndKeepsNoSession() {
        val otp = otpScreen()
        type(otp, backend.lastOtp(SURESH)!!)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Waiting for Approval", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        assertTrue(backend.isVerified(2))
        runBlocking { assertFalse(WorkerPrefs(context).isLoggedIn()) }
        assertNull(shadowOf(otp).peekNextStartedActivity())
    }

    @Test
    fun wrongOtpShowsTheErrorAndResendWaitsForTheCountdown() {
        val otp = otpScreen()
        val first = backend.lastOtp(SURESH)!!
        // Each digit is raised by one, with 9 wrapping to 0, so every place differs: 4829 becomes
        // 5930.
        type(otp, first.map { if (it == '9') '0' else it + 1 }.joinToString(""))
        waitFor { ShadowToast.getTextOfLatestToast() == "Invalid OTP" }
        runBlocking { assertEquals("", WorkerPrefs(context).getAuthToken()) }

        assertFalse(otp.b.resendButton.isEnabled)
        // The disabled button is clicked anyway. The OTP still being the first one shows that no
        // resend went out.
        otp.b.resendButton.performClick()
        Thread.sleep(300)
        waitFor { true }
        assertEquals(first, backend.lastOtp(SURESH))

        // The countdown is 60 seconds of looper time: at 59 s the button is still disabled, and at
        // 60 s it is enabled.
        advance(59_000)
        assertFalse(otp.b.resendButton.isEnabled)
        advance(1_000)
        assertTrue(otp.b.resendButton.isEnabled)
        assertEquals("Resend OTP", otp.b.resendButton.text.toString())
        otp.b.resendButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Resent. Dev OTP:") == true }
        assertEquals("Resent. Dev OTP: ${backend.lastOtp(SURESH)}", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(otp).peekNextStartedActivity())
    }
}
