/*
 * Lacks the Play services geofencing and settings clients.
 */
package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for Play services' location entry point, written for this project: Play services
 * (a device service) can't be had here. The client hands on to Android's LocationManager.
 */
public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context.getApplicationContext());
    }
}
