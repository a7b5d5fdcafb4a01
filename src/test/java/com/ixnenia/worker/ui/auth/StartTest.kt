/*
 * Checks a cold start with no saved session: the splash screen must finish itself no sooner than
 * 2200 ms of uptime after being built and hand over an intent for the login screen. That intent
 * must then build a login screen whose mobile field and button are shown.
 */
package com.ixnenia.worker.ui.auth

import android.os.SystemClock
import com.ixnenia.worker.testing.AppTest
import com.ixnenia.worker.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class StartTest : AppTest() {
    @Test
    fun withoutSessionTheSplashOpensTheLoginScreen() {
        val start = SystemClock.uptimeMillis()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = nextScreen(splash)
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(SystemClock.uptimeMillis() - start >= 2200)
        assertTrue(splash.isFinishing)

        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        assertTrue(login.binding.etMobile.isShown && login.binding.button.isShown)
    }
}
