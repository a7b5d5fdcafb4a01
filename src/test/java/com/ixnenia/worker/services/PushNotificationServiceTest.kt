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
        signIn()
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()

        service.onNewToken("fcm-test-token")
        waitFor { "fcm-test-token" in backend.deviceTokens(1) }
        assertEquals("fcm-test-token", runBlocking { WorkerPrefs(context).fcmTokenFlow.first() })

        service.onMessageReceived(RemoteMessage.Builder("worker").addData("type", "new_job").addData("bookingId", "77")
            .addData("serviceName", "Tap repair").addData("estimatedPrice", "300.0").addData("address", "5 Park Street").build())
        val offerIntent = shadowOf(context as Application).nextStartedActivity
        assertEquals(InstantJobOfferActivity::class.java.name, offerIntent.component!!.className)
        val offer = offerIntent.getSerializableExtra("extra_offer") as NewInstantJobOffer
        assertEquals(77, offer.bookingId)
        assertEquals("5 Park Street", offer.address)

        service.onMessageReceived(RemoteMessage.Builder("worker").addData("title", "Job assigned")
            .addData("body", "JC-1001 is yours").addData("jobId", "1001").build())
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Job assigned", shadowOf(posted).contentTitle)
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals(1001, tap.getIntExtra("jobId", 0))
    }
}
