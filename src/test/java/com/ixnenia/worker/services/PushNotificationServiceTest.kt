/*
 * Drives the push service directly with a new device token, an offer message and two plain
 * notifications. It checks what reaches the backend, the preferences, the started activities and
 * the notification manager.
 */
package com.ixnenia.worker.services

import android.app.Application
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.ixnenia.worker.data.models.NewInstantJobOffer
import com.ixnenia.worker.testing.AppTest
import com.ixnenia.worker.ui.MainActivity
import com.ixnenia.worker.ui.instanthire.InstantJobOfferActivity
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PushNotificationServiceTest : AppTest() {

    @Test
    fun tokenIsSentAndStoredAndMessagesOpenTheOfferOrPostANotification() {
        // A session is needed first; deviceTokens(1) below looks up worker 1, the RAVI seed.
        val profile = signIn()
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()

        service.onNewToken("fcm-test-token")
        // The token reaches the backend asynchronously, so the test waits for it rather than
        // asserting at once.
        waitFor { "fcm-test-token" in backend.deviceTokens(1) }
        assertEquals("fcm-test-token", runBlocking { WorkerPrefs(context).fcmTokenFlow.first() })
        // Storing the push token leaves the saved session token as it was.
        assertEquals(profile.token, runBlocking { WorkerPrefs(context).getAuthToken() })

        // A new_job message opens the offer screen at once, with its fields sent as strings and
        // read into the offer.
        service.onMessageReceived(RemoteMessage.Builder("worker").addData("type", "new_job").addData("bookingId", "77")
            .addData("serviceName", "Tap repair").addData("estimatedPrice", "300.0").addData("address", "5 Park Street").build())
        val offerIntent = shadowOf(context as Application).nextStartedActivity
        assertEquals(InstantJobOfferActivity::class.java.name, offerIntent.component!!.className)
        val offer = offerIntent.getSerializableExtra("extra_offer") as NewInstantJobOffer
        assertEquals(77, offer.bookingId)
        assertEquals("5 Park Street", offer.address)

        // Two messages alike except for the job id must give two notifications, not one replacing
        // the other.
        for (job in listOf(1001, 1002)) service.onMessageReceived(RemoteMessage.Builder("worker")
            .addData("title", "Job assigned").addData("body", "JC-$job is yours").addData("jobId", "$job").build())
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Job assigned", "Job assigned"), posted.map { shadowOf(it).contentTitle })
        val taps = posted.associate { shadowOf(it).contentText.toString() to shadowOf(it.contentIntent).savedIntent }
        assertEquals(MainActivity::class.java.name, taps.values.first().component!!.className)
        // Each tap intent must carry its own job id, so the two pending intents do not share
        // extras.
        assertEquals(mapOf("JC-1001 is yours" to 1001, "JC-1002 is yours" to 1002), taps.mapValues { it.value.getIntExtra("jobId", 0) })
    }
}
