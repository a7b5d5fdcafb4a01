/*
 * Stores the saved auth token and the last known coordinates on the fragment, then loads shops
 * with a null query.
 */
package com.ixnenia.worker.ui.shop

import com.ixnenia.worker.utils.WorkerPrefs

suspend fun ShopFragment.loadLocation() {
    authToken = WorkerPrefs(requireContext()).getAuthToken()
    val loc = lastLocation(requireContext())
    latitude = loc?.latitude; longitude = loc?.longitude
    loadShops(null)
}
