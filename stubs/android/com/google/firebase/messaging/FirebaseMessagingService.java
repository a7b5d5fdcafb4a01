/*
 * Lacks onDeletedMessages and onSendError, which the Firebase base class also calls.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service base class, written for this project: a push
 * server can't be had here. The app's service overrides the two callbacks; delivering a message or a
 * new token is the host's part (a test calls them on the service, as the platform would).
 */
public class FirebaseMessagingService extends Service {

    /** A push message arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** The registration token changed. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
