package app.worker.network;

import K2.o_2;

import a2.p_2;

import b3.b_2;

import java.util.concurrent.TimeUnit;

import okhttp3.D_2;
import okhttp3.E_2;

public abstract class ApiFactory {
    public static final o_2 apiLazy = p_2.t(WorkerApiInitializer.INSTANCE);

    public static final E_2 httpClient;

    /**
     * Casts whatever apiLazy holds to WorkerApiService; a ClassCastException follows if it holds
     * another type.
     */
    public static WorkerApiService getWorkerApi() {
        return (WorkerApiService) apiLazy.getValue();
    }

    static {
        // Client timeouts, in seconds: 30, 60 and 60
        D_2 builder = new D_2();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.x = b_2.b(30L, unit);
        builder.y = b_2.b(60L, unit);
        builder.z = b_2.b(60L, unit);
        // httpClient is built once, when the class loads, before any caller can read it.
        httpClient = new E_2(builder);
    }
}
