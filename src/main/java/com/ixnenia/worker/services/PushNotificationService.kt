/*
 * Handles Firebase messages in two ways. A data message of type "new_job" becomes an offer that
 * goes straight to InstantJobOfferActivity.show, with no notification. Any other message becomes a
 * high-importance notification that opens MainActivity and carries the job id when one is present.
 * A new push token is handed to PushTokenSender on an IO coroutine.
 */
package com.ixnenia.worker.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixnenia.worker.R
import com.ixnenia.worker.data.models.NewInstantJobOffer
import com.ixnenia.worker.ui.MainActivity
import com.ixnenia.worker.ui.instanthire.InstantJobOfferActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PushNotificationService : FirebaseMessagingService() {

    override fun onMessageReceived(msg: RemoteMessage) {
        super.onMessageReceived(msg)
        if (msg.data["type"] == "new_job") {
            // A missing or non-numeric bookingId drops the message with nothing shown. The other
            // fields fall back to defaults, e.g. a distanceKm of "abc" becomes 0.0.
            val bookingId = msg.data["bookingId"]?.toIntOrNull() ?: return
            val offer = NewInstantJobOffer(
                bookingId = bookingId,
                serviceTypeId = msg.data["serviceTypeId"]?.toIntOrNull() ?: 0,
                serviceName = msg.data["serviceName"] ?: "Instant Hire job",
                distanceKm = msg.data["distanceKm"]?.toDoubleOrNull() ?: 0.0,
                estimatedPrice = msg.data["estimatedPrice"]?.toDoubleOrNull() ?: 0.0,
                address = msg.data["address"] ?: "",
                customerLat = msg.data["customerLat"]?.toDoubleOrNull() ?: 0.0,
                customerLng = msg.data["customerLng"]?.toDoubleOrNull() ?: 0.0
            )
            InstantJobOfferActivity.show(applicationContext, offer)
            return
        }
        // The notification payload wins over the data fields; if both are missing, a fixed title
        // and an empty body are used.
        val title   = msg.notification?.title ?: msg.data["title"] ?: "Acme Crew"
        val body    = msg.notification?.body  ?: msg.data["body"]  ?: ""
        val jobId   = msg.data["jobId"]?.toIntOrNull()

        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // High-importance channel with vibration
        val channel = NotificationChannel(
            "acme_crew",
            "Worker Jobs",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Job assignments and updates"
            enableVibration(true)
        }
        // The channel is re-created for every message, and Android keeps an existing channel's
        // importance.
        nm.createNotificationChannel(channel)

        // Intent to open MainActivity when tapped
        val intent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TOP closes any activities above an existing MainActivity in the task rather
            // than stacking a new one on top of them.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            if (jobId != null) putExtra("jobId", jobId)
        }
        // FLAG_IMMUTABLE is required for targets on Android 12 and later. ONE_SHOT lets the intent
        // fire only once. The job id is the request code, so each job's notification keeps its own
        // intent (extras alone don't tell pending intents apart).
        val pi = PendingIntent.getActivity(
            this, jobId ?: 0, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(this, "acme_crew")
            .setSmallIcon(R.drawable.ic_worker)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pi)
            .build()

        // The id comes from the clock's low 32 bits, so each message gets its own notification
        // instead of replacing the last one, unless two arrive in the same millisecond.
        nm.notify(System.currentTimeMillis().toInt(), notification)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Sending runs on an IO thread, so onNewToken returns without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            PushTokenSender(this@PushNotificationService, token).send()
        }
    }
}
