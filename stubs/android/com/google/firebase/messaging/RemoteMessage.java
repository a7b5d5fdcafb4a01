/*
 * build() copies the pairs added so far, so later addData calls leave messages already built
 * unchanged.
 */
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's push message, written for this project: its data pairs
 * and its notification part. Only data messages are made here (no notification part); the host (a
 * test) builds one with Builder and hands it to the app's FirebaseMessagingService.
 */
public final class RemoteMessage {
    private final Map<String, String> data;

    private RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** The notification part: null, as for every data message. */
    public Notification getNotification() {
        return null;
    }

    /** The title and body of a notification message. */
    public static final class Notification {
        private String title;
        private String body;

        private Notification() {
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    public static final class Builder {
        private final Map<String, String> data = new HashMap<>();

        /**
         * The recipient is ignored here, unlike Firebase's Builder, which keeps it as the
         * destination.
         */
        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new HashMap<>(data));
        }
    }
}
