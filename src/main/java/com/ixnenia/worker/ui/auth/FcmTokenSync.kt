/*
 * Ends the OTP screen in every case. The auth token in the profile decides whether the FCM token
 * is requested at all. A successful result goes to FcmTokenSyncCoroutine in the activity's
 * lifecycleScope. Independently, a main-thread Handler schedules the switch to MainActivity.
 */
package com.ixnenia.worker.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.FirebaseMessaging
import com.ixnenia.worker.ui.MainActivity
import com.ixnenia.worker.utils.FcmTokenSyncCoroutine
import kotlinx.coroutines.launch

/**
 * Saves the profile, requests the FCM token in the background, then always navigates to Dashboard
 * after 1.5 s, whether or not the token request finished.
 */
suspend fun OtpActivity.syncFcmToken(state: SuccessState) {

    // Save profile (with its auth token) to prefs

    prefs.saveProfile(state.profile)

    val authToken = state.profile.token

    Log.d("FcmSync", "syncToken called, blank=${authToken.isBlank()}")

    // A blank auth token skips the FCM fetch, but navigation below still runs.
    if (authToken.isBlank()) {

        Log.e("FcmSync", "authToken blank — aborting")

    } else {

        // Get FCM Token

        FirebaseMessaging.getInstance().token

            .addOnCompleteListener { task ->

                Log.d("FcmSync", "Firebase getToken success=${task.isSuccessful}")

                // A failed token request is only logged. The sync is skipped and nothing here
                // retries, but the timed navigation below still runs.
                if (!task.isSuccessful) return@addOnCompleteListener

                // The token is stored under "fcm_token" and sent to the server with the new auth
                // token (FcmTokenSyncCoroutine).
                val fcmToken = task.result ?: return@addOnCompleteListener

                // Save FCM token locally

                lifecycleScope.launch { FcmTokenSyncCoroutine(this@syncFcmToken, fcmToken, authToken)() }


            }

    }

    // After 1.5s finish activity & go to Dashboard

    Handler(mainLooper).postDelayed({

        // CLEAR_TOP together with NEW_TASK closes any activities that sit above an existing
        // MainActivity in its task. The finish call below removes the OTP screen, so pressing Back
        // does not return to it.
        startActivity(

            Intent(this@syncFcmToken, MainActivity::class.java)

                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

        )

        finish()

    }, 1500)

}
