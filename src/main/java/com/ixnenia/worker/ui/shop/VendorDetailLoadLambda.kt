package com.ixnenia.worker.ui.shop

import com.ixnenia.worker.utils.WorkerPrefs

// Reads the saved auth token into the activity, then loads the shop details.
suspend fun loadVendorDetail(activity: VendorDetailActivity) {
    // The token is stored first, so it is in place before loadShopDetails runs.
    activity.authToken = WorkerPrefs(activity).getAuthToken()
    activity.loadShopDetails()
}
