/*
 * Robolectric tests of the login screen. An approved worker gets a saved session and MainActivity.
 * Other account states get the screen that the backend's answer calls for, and bad field values
 * are refused on the device. RAVI, MAHESH, SURESH and ANIL pick workers in those states.
 */
package com.ixnenia.worker.ui.auth

import com.ixnenia.worker.testing.AppTest
import com.ixnenia.worker.ui.MainActivity
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LoginTest : AppTest() {
    private fun loginScreen() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    @Test
    fun approvedWorkerLogsInAndTheSessionIsSaved() {
        val login = loginScreen()
        logIn(login, RAVI, PASSWORD)
        val next = nextScreen(login)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The login screen finishes itself once it has started MainActivity.
        assertTrue(login.isFinishing)
        val prefs = WorkerPrefs(context)
        runBlocking {
            assertTrue(prefs.getAuthToken().isNotBlank())
            assertEquals("Ravi Kumar", prefs.fullNameFlow.first())
            assertEquals(RAVI, prefs.mobileFlow.first())
            assertTrue(prefs.isLoggedIn())
        }
    }

    @Test
    fun accountStatesAndErrorsLeadWhereTheyShould() {
        // banned: the ban error, no session
        var login = loginScreen()
        logIn(login, MAHESH, PASSWORD)
        waitFor { snackbarText(login)?.contains("banned") == true }
        assertNull(shadowOf(login).peekNextStartedActivity())
        // A banned account leaves the stored auth token empty.
        assertEquals("", runBlocking { WorkerPrefs(context).getAuthToken() })
        // Cleared before the next screen so that a later snackbar check cannot read this one.
        waitForNoSnackbar(login)

        // not verified: the OTP screen with mobile and message
        login = loginScreen()
        logIn(login, SURESH, PASSWORD)
        var next = nextScreen(login)
        assertEquals(OtpActivity::class.java.name, next.component!!.className)
        assertEquals(SURESH, next.getStringExtra("mobile"))
        assertEquals("Please verify your mobile to continue", next.getStringExtra("message"))

        // not approved: the pending-approval screen with the message
        login = loginScreen()
        logIn(login, ANIL, PASSWORD)
        next = nextScreen(login)
        assertEquals(PendingApprovalActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("message")!!.contains("under review"))

        // wrong password: the server's message
        login = loginScreen()
        logIn(login, RAVI, "wrong-password")
        waitFor { snackbarText(login) == "Invalid mobile number or password" }
        // After the server's error the button is enabled again, so the worker can retry.
        assertTrue(login.binding.button.isEnabled)
    }

    @Test
    fun fieldErrorsSendNothing() {
        val login = loginScreen()
        // nine digits with the right password would reach the server and get its own message
        logIn(login, "987654321", PASSWORD)
        // The check fails on the device: the view model's state is an AuthError at once, with no
        // wait.
        assertEquals("Enter valid mobile number", (login.viewModel.state.value as AuthError).msg)
        waitForNoSnackbar(login)
        // A five-character password gets the same message as a missing one.
        logIn(login, RAVI, "12345")
        assertEquals("Enter your password", (login.viewModel.state.value as AuthError).msg)
        // Sleeping in real time and then running the looper half a second lets the error reach the
        // snackbar before it is read.
        Thread.sleep(300)
        advance(500)
        assertEquals("Enter your password", snackbarText(login))
        // Nothing was started, so neither bad input led to another screen.
        assertNull(shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun signUpLinkOpensRegistration() {
        val login = loginScreen()
        login.binding.signUpLink.performClick()
        assertEquals(RegisterActivity::class.java.name, nextScreen(login).component!!.className)
    }
}
