/*
 * Stores the saved auth token on the chat activity, and only then calls loadMessages.
 */
package com.ixnenia.worker.ui.shop

import com.ixnenia.worker.utils.WorkerPrefs

class VendorChatInitCoroutine(
    private val activity: VendorChatActivity
) {
    suspend operator fun invoke() {
        activity.token = WorkerPrefs(activity).getAuthToken()
        activity.loadMessages()
    }
}
