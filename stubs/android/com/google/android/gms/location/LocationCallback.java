/*
 * Lacks onLocationAvailability, unlike Play services.
 */
package com.google.android.gms.location;

/** Stand-in for Play services' location callback (see {@link FusedLocationProviderClient}), written for this project. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
