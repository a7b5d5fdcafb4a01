/*
 * Describes one chat message for Gson; since every field has a default, keys absent from the JSON
 * keep zero, empty strings, false or null.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

data class VendorChatMessage(
    @b_2("messageId")
    val messageId: Int = 0,

    @b_2("senderType")
    val senderType: String = "",

    @b_2("messageText")
    val messageText: String? = null,

    @b_2("imageUrl")
    val imageUrl: String? = null,

    @b_2("isRead")
    val isRead: Boolean = false,

    @b_2("sentAt")
    val sentAt: String = ""
)
