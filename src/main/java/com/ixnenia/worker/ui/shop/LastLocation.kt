/*
 * Picks the freshest cached fix from the GPS and network providers without asking for a new one.
 */
package com.ixnenia.worker.ui.shop

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager

/** The device's newest last-known fix, or null without a location permission or a fix. */
fun lastLocation(context: Context): Location? {
    // Either permission is enough; null is returned only when both are missing.
    if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
        context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
    ) return null
    val manager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Providers without a fix drop out. For example, a GPS fix at time 1000 and a network fix at
    // 2000 give the network one.
    return listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        .mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
}
