/*
 * Posts one chat message request to the worker API for the activity's chatId, with its token as a
 * Bearer header. It returns the raw Retrofit Response, so the caller must check the status and
 * body.
 */
package com.ixnenia.worker.ui.shop

import com.ixnenia.worker.data.models.ApiResponse
import com.ixnenia.worker.data.models.VendorChatMessageRequest
import app.worker.network.ApiFactory
import retrofit2.Response

class VendorChatSendMessageCoroutine(
    private val activity: VendorChatActivity,
    private val request: VendorChatMessageRequest
) {
    suspend operator fun invoke(): Response<ApiResponse<Any>> {
        return ApiFactory.getWorkerApi().sendChatMessage(
            "Bearer ${activity.token}",
            activity.chatId,
            request
        )
    }
}
