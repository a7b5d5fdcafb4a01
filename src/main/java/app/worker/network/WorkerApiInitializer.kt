/*
 * Each invocation of the object builds a new Retrofit service over ApiFactory.httpClient with Gson
 * conversion, and the base address is read at that moment.
 */
package app.worker.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit client behind ApiFactory.apiLazy. The base address is the setting
 * `worker.api.url` (a system property), by default the production API address.
 */
object WorkerApiInitializer : () -> WorkerApiService {
    const val DEFAULT_BASE_URL = "https://api.workerapp.example/api/worker/"

    /**
     * Read on every access, so a property set before an invoke takes effect; Retrofit requires the
     * address to end with a slash.
     */
    val baseUrl: String get() = System.getProperty("worker.api.url", DEFAULT_BASE_URL)

    override fun invoke(): WorkerApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(ApiFactory.httpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(WorkerApiService::class.java)
}
