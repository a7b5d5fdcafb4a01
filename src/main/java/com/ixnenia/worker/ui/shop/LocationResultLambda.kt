/*
 * Handles a location result for the cart screen by re-enabling the location button, then filling
 * the delivery address with a geocoded street address. If geocoding fails or finds nothing, it
 * fills in the formatted coordinates instead, and each outcome shows its own toast.
 */
package com.ixnenia.worker.ui.shop

import android.location.Geocoder
import android.location.Location
import android.widget.Toast
import java.util.Locale

class LocationResultLambda(private val activity: VendorCartActivity) :
    (Location?) -> Unit {
    @Suppress("DEPRECATION")
    override fun invoke(location: Location?) {
        // The button is restored first, so a null location also re-enables it.
        activity.btnGetLocation.isEnabled = true
        activity.btnGetLocation.text = "📍 Use My Location"
        if (location != null) {
            val lat = location.latitude
            val lng = location.longitude

            @Suppress("DEPRECATION")
            val resolved = try {
                Geocoder(activity, Locale.getDefault())
                    .getFromLocation(lat, lng, 1)
                    ?.firstOrNull()
                    ?.getAddressLine(0)
            } catch (_: Exception) {
                null
            }

            if (resolved != null) {
                activity.etDeliveryAddress.setText(resolved)
                Toast.makeText(
                    activity,
                    "Address filled from your current location.",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Six decimals are kept, for example 12.9716 and 77.5946 become "Lat: 12.971600,
                // Lng: 77.594600".
                activity.etDeliveryAddress.setText(String.format("Lat: %.6f, Lng: %.6f", lat, lng))
                Toast.makeText(
                    activity,
                    "Filled with coordinates (couldn't resolve a street address).",
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            Toast.makeText(
                activity,
                "Couldn't get your location. Make sure GPS is on and try again.",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
