/*
 * Lacks getLastLocation, which Play services' LocationResult provides.
 */
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

/** Stand-in for Play services' batch of fixes (see {@link FusedLocationProviderClient}), written for this project. */
public class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }
}
