/*
 * Carries message text and an image URL; both default to null, so either can be left out.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

data class VendorChatMessageRequest(
    @b_2("messageText")
    val messageText: String? = null,

    @b_2("imageUrl")
    val imageUrl: String? = null
)
