/*
 * Robolectric test of the pending-approval screen, opened with the intent that logging in as ANIL
 * starts. The screen shows that intent's message. Its button returns to a LoginActivity with the
 * task cleared and finishes the screen.
 */
package com.ixnenia.worker.ui.auth

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.ixnenia.worker.R
import com.ixnenia.worker.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class PendingApprovalTest : AppTest() {
    @Test
    fun showsTheMessageAndReturnsToLogin() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        logIn(login, ANIL, PASSWORD)
        val intent = nextScreen(login)
        val pending = Robolectric.buildActivity(PendingApprovalActivity::class.java, intent).setup().get()
        assertEquals(intent.getStringExtra("message"), pending.findViewById<TextView>(R.id.tvMessage).text.toString())

        pending.findViewById<Button>(R.id.btnBackToLogin).performClick()
        val next = nextScreen(pending)
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // Only the CLEAR_TASK bit is required, and other flags may be set as well.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(pending.isFinishing)
    }
}
