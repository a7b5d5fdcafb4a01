/*
 * Fetches the chat thread for the given vendor id from the worker API, using the activity's token.
 * It returns the raw Response, so the caller must check isSuccessful and a null body.
 */
package com.ixnenia.worker.ui.shop

import com.ixnenia.worker.data.models.ApiResponse
import com.ixnenia.worker.data.models.VendorChatThread
import app.worker.network.ApiFactory
import retrofit2.Response

class VendorChatThreadCoroutine(
    private val activity: VendorChatActivity,
    private val effectiveVendorId: Int
) {
    suspend operator fun invoke(): Response<ApiResponse<VendorChatThread>> {
        return ApiFactory.getWorkerApi().getVendorChat(
            "Bearer ${activity.token}",
            effectiveVendorId
        )
    }
}
