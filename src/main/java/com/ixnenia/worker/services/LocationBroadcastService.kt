/*
 * Keeps the worker reachable for Instant Hire while the service runs. Each start command records
 * an optional active booking id, posts a foreground notification, launches the hub connection
 * routine and re-registers GPS updates. The hub routine reads the worker ids and auth token from
 * WorkerPrefs and keeps a client that is already connected or connecting. Otherwise it builds a
 * new WorkerBriraDexClient whose offer handler opens InstantJobOfferActivity and whose taken and
 * cancelled handlers close it. Location fixes go to a LocationUpdateCallback built with this
 * service, and onDestroy stops location, disconnects the hub and cancels the scope, in that order.
 */
package com.ixnenia.worker.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.microsoft.signalr.HubConnectionState
import com.ixnenia.worker.R
import com.ixnenia.worker.data.models.InstantJobCancelledEvent
import com.ixnenia.worker.data.models.JobTakenByAnotherEvent
import com.ixnenia.worker.data.models.NewInstantJobOffer
import com.ixnenia.worker.ui.instanthire.InstantJobOfferActivity
import com.ixnenia.worker.utils.WorkerPrefs
import app.briradex.WorkerBriraDexClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Foreground service that runs while the worker is Online (Instant Hire).
 * - Requests GPS updates every 3 seconds
 * - Connects to WorkerBriraDex (SignalR) to receive new job offers
 * - Shows a persistent notification
 */
class LocationBroadcastService : Service() {

    /**
     * Set in onCreate, which runs before any onStartCommand, so the start and remove calls can
     * rely on it.
     */
    private lateinit var fused: FusedLocationProviderClient
    /**
     * The one registered callback, if any; kept so it can be unregistered before a new one is
     * added or when the service stops.
     */
    private var locationCallback: LocationUpdateCallback? = null
    @JvmField var hubClient: WorkerBriraDexClient? = null
    @JvmField var activeBookingId: Int? = null
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; the scope is
     * cancelled only in onDestroy.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /** Starts the hub connection; run at each start command and again by a location fix while disconnected. */
    @JvmField var hubStarter: suspend CoroutineScope.() -> Unit = {}

    override fun onCreate() {
        super.onCreate()
        fused = LocationServices.getFusedLocationProviderClient(this)
        Log.d("InstantHireService", "SERVICE CREATED")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("InstantHireService", "START worker service")

        // A null intent or a missing extra gives null, and any id of 0 or below also becomes null,
        // e.g. 42 stays 42 while the -1 default becomes null. It is set before buildNotification,
        // which picks its text from it.
        activeBookingId = intent?.getIntExtra(EXTRA_ACTIVE_BOOKING_ID, -1)?.takeIf { it > 0 }
        Log.d("InstantHireService", "activeBookingId=$activeBookingId")

        // The channel must exist before startForeground posts a notification on it.
        createNotificationChannel()
        startForeground(NOTIFICATION_ID, buildNotification())

        hubStarter = launch@{
            try {
                val workerPrefs = WorkerPrefs(applicationContext)
                val appWorkerId = workerPrefs.workerIdFlow.first()
                val hubWorkerId = workerPrefs.hubWorkerIdFlow.first()
                val authToken = workerPrefs.getAuthToken()

                Log.d("InstantHireService", "IDs appWorkerId=$appWorkerId hubWorkerId=$hubWorkerId")

                // Without a positive hub id and a non-blank token no client is created, so the
                // worker still sends location but gets no offers.
                if (hubWorkerId <= 0 || authToken.isBlank()) {
                    Log.e("InstantHireService", "Cannot start SignalR: missing worker identity or login token")
                    return@launch
                }

                // A client that is connected or still connecting is left alone, so a repeated
                // start does not drop a live session.
                if (hubClient?.isConnected() == true) {
                    Log.d("InstantHireService", "SignalR already connected workerId=$hubWorkerId")
                    return@launch
                }

                if (hubClient?.connection?.connectionState == HubConnectionState.CONNECTING) {
                    Log.d("InstantHireService", "SignalR connection already in progress workerId=$hubWorkerId")
                    return@launch
                }

                // Any remaining client, which is neither connected nor connecting, is disconnected
                // and dropped before a new one replaces it.
                hubClient?.disconnect()
                hubClient = null

                Log.d("InstantHireService", "Creating WorkerBriraDexClient workerId=$hubWorkerId")
                // The handlers are set inside apply, before connect(), so they are already in
                // place when the connection opens.
                hubClient = WorkerBriraDexClient(hubWorkerId, authToken).apply {
                    onNewJob = { offer: NewInstantJobOffer ->
                        Log.d("InstantHireService", "NEW JOB RECEIVED bookingId=${offer.bookingId}")
                        InstantJobOfferActivity.show(this@LocationBroadcastService.applicationContext, offer)
                    }

                    onJobTakenByAnother = { event: JobTakenByAnotherEvent ->
                        Log.d("InstantHireService", "JobTakenByAnother bookingId=${event.bookingId}")
                        InstantJobOfferActivity.close(event.bookingId)
                    }

                    onJobCancelled = { event: InstantJobCancelledEvent ->
                        Log.d("InstantHireService", "JobCancelled bookingId=${event.bookingId}")
                        InstantJobOfferActivity.close(event.bookingId)
                    }
                }

                hubClient?.connect()
            } catch (e: Exception) {
                Log.e("InstantHireService", "SignalR initialization failed", e)
            }
        }
        // On the main thread, so two starts close together can't both find no client and each
        // connect one.
        scope.launch(Dispatchers.Main, block = hubStarter)

        startLocationUpdates()

        // START_STICKY: re-create after process kill
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        Log.d("InstantHireService", "SERVICE DESTROYED")
        // Location stops first and the hub disconnects next. Cancelling the scope last also ends a
        // hub start that is still running.
        removeLocationUpdates()
        try {
            hubClient?.disconnect()
        } catch (e: Exception) {
            Log.w("InstantHireService", "SignalR disconnect error", e)
        }
        hubClient = null
        scope.cancel()
        super.onDestroy()
    }

    private fun removeLocationUpdates() {
        // locationCallback is cleared even if removal throws, so a failed removal is not retried
        // with the same callback.
        locationCallback?.let { callback ->
            try {
                fused.removeLocationUpdates(callback)
            } catch (e: Exception) {
                Log.w("InstantHireService", "removeLocationUpdates failed", e)
            }
        }
        locationCallback = null
    }

    @android.annotation.SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Clears any earlier registration, so repeated start commands don't leave two callbacks
        // receiving fixes.
        removeLocationUpdates()

        // High accuracy with both intervals at 3000 ms means fixes arrive about every 3 s and
        // never faster. setWaitForAccurateLocation(false) lets the first fix come without waiting
        // for a precise one.
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, LOCATION_INTERVAL_MS)
            .setMinUpdateIntervalMillis(MIN_LOCATION_INTERVAL_MS)
            .setWaitForAccurateLocation(false)
            .build()
        val callback = LocationUpdateCallback(this)
        locationCallback = callback
        try {
            fused.requestLocationUpdates(request, callback, Looper.getMainLooper())
            Log.d("InstantHireService", "LOCATION UPDATES STARTED")
        } catch (e: SecurityException) {
            Log.e("InstantHireService", "Location permission missing", e)
            stopSelf()
        } catch (e: Exception) {
            Log.e("InstantHireService", "Failed to start location updates", e)
        }
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Instant Hire — online status",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "Keeps Instant Hire worker location active"
        }
        // Creating a channel that already exists keeps its importance and only updates its name
        // and description, so repeating this on each start has no other effect.
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        nm.createNotificationChannel(channel)
    }

    private fun buildNotification(): Notification {
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_worker)
            .setContentTitle("You're online for Instant Hire")
            .setContentText(
                if (activeBookingId != null) "Sharing live location for your active job"
                else "Ready to receive job offers"
            )
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    companion object {
        const val EXTRA_ACTIVE_BOOKING_ID = "extra_active_booking_id"
        private const val CHANNEL_ID = "instant_hire_location"
        /**
         * The same id is used on every start, so each startForeground replaces the notification,
         * e.g. switching its text once an active booking id is passed.
         */
        private const val NOTIFICATION_ID = 8801
        /** Location update interval — 3 seconds */
        private const val LOCATION_INTERVAL_MS = 3_000L
        private const val MIN_LOCATION_INTERVAL_MS = 3_000L
    }
}
