/*
 * Suspend wrapper that hands the given Uri to the chat activity's uploadImage.
 */
package com.ixnenia.worker.ui.shop

import android.net.Uri

class VendorChatAttachCoroutine(
    private val activity: VendorChatActivity,
    private val uri: Uri
) {
    suspend operator fun invoke() {
        activity.uploadImage(uri)
    }
}
