/*
 * These helpers drive screens through Robolectric's shadows. The waits poll until a started intent
 * or a snackbar change shows up. The clock moves only when advance runs the main looper, so delays
 * inside the screens pass only on request.
 */
package com.ixnenia.worker.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.ixnenia.worker.testing.AppTest
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Small helpers the auth tests share: the snackbar text, the next screen, the looper clock. */
fun snackbarText(activity: Activity): String? =
    activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

/**
 * Waits with peek, which leaves the intent in place, and then takes it.
 */
fun AppTest.nextScreen(activity: Activity): Intent {
    waitFor { shadowOf(activity).peekNextStartedActivity() != null }
    return shadowOf(activity).nextStartedActivity
}

fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Runs the looper clock until the screen's snackbar has gone. Material's queue holds a snackbar that waits behind
 * another only weakly, so a garbage collection meanwhile would drop it; a check of the next one starts from here.
 */
fun AppTest.waitForNoSnackbar(activity: Activity) = waitFor { advance(100); snackbarText(activity) == null }

/**
 * Types the mobile and password into the screen's fields before pressing its button, so the click
 * reads both.
 */
fun AppTest.logIn(activity: LoginActivity, mobile: String, password: String) {
    activity.binding.etMobile.setText(mobile)
    activity.binding.etPassword.setText(password)
    activity.binding.button.performClick()
}
