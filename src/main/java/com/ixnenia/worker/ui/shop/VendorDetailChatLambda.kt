package com.ixnenia.worker.ui.shop

// Runs openChat for the activity.
suspend fun openVendorChat(activity: VendorDetailActivity) {
    // Only openChat is called here; loadShopDetails is not.
    activity.openChat()
}
