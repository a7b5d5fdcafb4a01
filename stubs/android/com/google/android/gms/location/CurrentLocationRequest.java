/*
 * The builder defaults to high accuracy; the Play services one defaults to balanced power
 * accuracy.
 */
package com.google.android.gms.location;

/** Stand-in for Play services' one-fix request (see {@link FusedLocationProviderClient}), written for this project. */
public class CurrentLocationRequest {
    final int priority;
    final long maxUpdateAgeMillis;

    private CurrentLocationRequest(int priority, long maxUpdateAgeMillis) {
        this.priority = priority;
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
    }

    public static class Builder {
        private int priority = Priority.PRIORITY_HIGH_ACCURACY;
        private long maxUpdateAgeMillis = 60_000L;

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setMaxUpdateAgeMillis(long millis) {
            maxUpdateAgeMillis = millis;
            return this;
        }

        public CurrentLocationRequest build() {
            return new CurrentLocationRequest(priority, maxUpdateAgeMillis);
        }
    }
}
