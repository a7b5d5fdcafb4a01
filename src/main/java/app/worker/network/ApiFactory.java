/*
 * Provides one shared WorkerApiService, created on first use by the Kotlin Lazy built from
 * WorkerApiInitializer.INSTANCE. It also builds one OkHttpClient a single time, when the class
 * loads.
 */
package app.worker.network;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;

public abstract class ApiFactory {
    public static final Lazy<WorkerApiService> apiLazy = LazyKt.lazy(WorkerApiInitializer.INSTANCE);

    public static final OkHttpClient httpClient;

    /**
     * The first call runs the initializer, and later calls return that same instance; the cast
     * narrows the value the Lazy holds.
     */
    public static WorkerApiService getWorkerApi() {
        return (WorkerApiService) apiLazy.getValue();
    }

    static {
        // Client timeouts, in seconds: 30, 60 and 60
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, unit);
        builder.readTimeout(60L, unit);
        builder.writeTimeout(60L, unit);
        httpClient = builder.build();
    }
}
