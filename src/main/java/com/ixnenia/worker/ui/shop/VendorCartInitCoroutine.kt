/*
 * Copies the saved auth token from WorkerPrefs into the cart activity's authToken.
 */
package com.ixnenia.worker.ui.shop

import com.ixnenia.worker.utils.WorkerPrefs

class VendorCartInitCoroutine(
    private val activity: VendorCartActivity
) {
    suspend operator fun invoke() {
        activity.authToken = WorkerPrefs(activity).getAuthToken()
    }
}
