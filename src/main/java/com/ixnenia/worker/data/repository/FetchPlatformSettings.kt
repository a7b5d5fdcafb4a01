/*
 * Fetches platform settings through getPlatformSettings; no token or header is passed, only the
 * API instance.
 */
package com.ixnenia.worker.data.repository

import app.worker.network.WorkerApiService
import com.ixnenia.worker.data.models.PlatformSettingsResponse
import retrofit2.Response

object FetchPlatformSettings {
    suspend operator fun invoke(api: WorkerApiService): Response<PlatformSettingsResponse> =
        api.getPlatformSettings()
}
