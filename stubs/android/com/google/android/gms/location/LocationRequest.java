/*
 * setMinUpdateIntervalMillis lowers the one interval (10000, then 5000, gives 5000), and
 * setWaitForAccurateLocation is ignored. Play services keeps both settings separately.
 */
package com.google.android.gms.location;

/** Stand-in for Play services' location request (see {@link FusedLocationProviderClient}), written for this project. */
public class LocationRequest {
    final int priority;
    final long intervalMillis;

    private LocationRequest(int priority, long intervalMillis) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
    }

    public static class Builder {
        private final int priority;
        private long intervalMillis;

        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.intervalMillis = intervalMillis;
        }

        public Builder setMinUpdateIntervalMillis(long millis) {
            intervalMillis = Math.min(intervalMillis, millis);
            return this;
        }

        public Builder setWaitForAccurateLocation(boolean wait) {
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(priority, intervalMillis);
        }
    }
}
