/*
 * Lacks deleteToken and topic subscription, which Firebase's client provides.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging's client, written for this project: a push server can't
 * be had here. It hands out one registration token per app process, made on first request.
 * Delivering pushes is the host's part (a test hands a RemoteMessage to the app's service).
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private String token;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (token == null) token = "fcm-" + UUID.randomUUID();
        return Tasks.forResult(token);
    }
}
