/*
 * Pairs a chat id with the VendorChatMessage list read under the messages key.
 */
package com.ixnenia.worker.data.models

import com.google.gson.annotations.SerializedName as b_2

data class VendorChatThread(
    @b_2("chatId")
    val chatId: Int,

    @b_2("messages")
    val messages: List<VendorChatMessage>
)
