/*
 * Error consumer for a hub connection start. It logs the failure with the client's worker id and
 * the given URL and does nothing else, so no retry or state change follows.
 */
package app.briradex;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;


public final class ConnectErrorHandler implements Consumer {
    public final WorkerBriraDexClient client;
    /**
     * Logged as given. WorkerBriraDexClient passes the hub URL without the access token.
     */
    public final String url;

    public ConnectErrorHandler(WorkerBriraDexClient workerBriraDexClient, String str) {
        this.client = workerBriraDexClient;
        this.url = str;
    }

    @Override
    public final void accept(Object obj) {
        // The cast throws ClassCastException for an argument that is not a Throwable.
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullParameter(error, "error");
        Log.e("WorkerBriraDexClient",
                "SIGNALR CONNECT FAILED workerId=" + this.client.workerId + " url=" + this.url, error);
    }
}
