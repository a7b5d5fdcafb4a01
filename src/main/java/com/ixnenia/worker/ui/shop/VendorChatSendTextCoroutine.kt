/*
 * Sends the text through sendMessage with a null second argument, then clears etMessage.
 */
package com.ixnenia.worker.ui.shop

class VendorChatSendTextCoroutine(
    private val activity: VendorChatActivity,
    private val text: String
) {
    suspend operator fun invoke() {
        activity.sendMessage(text, null)
        activity.etMessage.setText("")
    }
}
