/*
 * Handles each batch of location results for LocationBroadcastService. It takes the newest fix
 * and, when a booking is active and the hub connection is up, sends it to the SignalR hub as
 * UpdateLocation. It then launches an OnlineLocationUpdater with the same coordinates on the
 * service scope. Last, it checks the hub again and, if the hub is neither connected nor
 * connecting, launches the service's hubStarter on the main dispatcher. The service's
 * activeBookingId, hubClient and scope are read on every callback.
 */
package com.ixnenia.worker.services;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionState;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.briradex.WorkerBriraDexClient;

import java.util.List;

public final class LocationUpdateCallback extends LocationCallback {
    public final LocationBroadcastService service;

    public LocationUpdateCallback(LocationBroadcastService service) {
        this.service = service;
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        List<Location> locations = result.getLocations();
        // The last entry in the list is taken as the newest fix. An empty list yields null, and
        // the callback returns without sending, updating or reconnecting.
        Location lastLocation = locations.isEmpty() ? null : locations.get(locations.size() - 1);
        if (lastLocation == null) {
            return;
        }

        double lat = lastLocation.getLatitude();
        double lng = lastLocation.getLongitude();
        // Null means no active booking, which skips only the hub send; the background update and
        // the reconnect check still run.
        Integer bookingId = service.activeBookingId;

        Log.d("InstantHireService",
                "LOCATION lat=" + lat + " lng=" + lng + " bookingId=" + bookingId);

        // Send location to the hub while a booking is active and the hub is connected
        if (bookingId != null && service.hubClient != null
                && service.hubClient.isConnected()) {
            WorkerBriraDexClient hubClient = service.hubClient;
            if (hubClient != null) {
                HubConnection connection = hubClient.connection;
                if (connection == null) {
                    Log.w("WorkerBriraDexClient", "sendLocation skipped: connection=null");
                } else if (connection.getConnectionState() != HubConnectionState.CONNECTED) {
                    Log.w("WorkerBriraDexClient", "sendLocation skipped: state=" + connection.getConnectionState());
                } else {
                    try {
                        // An exception thrown here is logged and does not stop the background
                        // update or the reconnect check below.
                        connection.send("UpdateLocation", bookingId, lat, lng);
                        Log.d("WorkerBriraDexClient", "UpdateLocation invoked bookingId=" + bookingId);
                    } catch (Exception e) {
                        Log.e("WorkerBriraDexClient", "UpdateLocation FAILED", e);
                    }
                }
            }
        }

        // Non-blocking: offload to a background coroutine
        BuildersKt.launch(service.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new OnlineLocationUpdater(service, lat, lng).run(c));

        // If SignalR is neither connected nor connecting, try starting it again.
        boolean connected = service.hubClient != null && service.hubClient.isConnected();
        // connecting is false when hubClient or its connection is null, so both of those cases
        // lead to a reconnect attempt.
        boolean connecting =
                service.hubClient != null
                        && service.hubClient.connection != null
                        && service.hubClient.connection.getConnectionState()
                        == HubConnectionState.CONNECTING;

        if (!connected && !connecting) {
            Log.w("InstantHireService", "SignalR disconnected; reconnecting");
            // A new hubStarter launch happens on every callback that finds the hub down, not just
            // the first one.
            BuildersKt.launch(service.scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, service.hubStarter);
        } else if (connecting) {
            Log.d("InstantHireService", "SignalR connection still in progress; not creating another connection");
        }
    }
}
