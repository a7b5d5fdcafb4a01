/*
 * Uploads one multipart part to the chat image endpoint with the activity's Bearer token. It
 * returns the raw Response, whose body data maps string keys to string values.
 */
package com.ixnenia.worker.ui.shop

import com.ixnenia.worker.data.models.ApiResponse
import app.worker.network.ApiFactory
import okhttp3.MultipartBody
import retrofit2.Response

class VendorChatUploadCoroutine(
    private val activity: VendorChatActivity,
    private val part: MultipartBody.Part
) {
    suspend operator fun invoke(): Response<ApiResponse<Map<String, String>>> {
        return ApiFactory.getWorkerApi().uploadChatImage(
            "Bearer ${activity.token}",
            part
        )
    }
}
