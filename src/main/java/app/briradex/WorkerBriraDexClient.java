/*
 * Owns one hub connection per worker, opened by connect and closed by disconnect, with the three
 * callback fields receiving parsed job events through HubEventHandler. connect builds the hub URL
 * from the API base address, registers the handlers and starts the connection asynchronously.
 * Start failures go to ConnectErrorHandler. The connection field is null before connect and after
 * disconnect, and isConnected reads its state.
 */
package app.briradex;

import android.net.Uri;
import android.util.Log;

import app.worker.network.WorkerApiInitializer;

import kotlin.jvm.functions.Function1;

import com.google.gson.Gson;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.HubConnectionState;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.functions.Action;

public final class WorkerBriraDexClient {
    public final String accessToken;
    public HubConnection connection;
    public final Gson gson;
    /**
     * These callbacks are read as each event arrives, so they can be set before or after connect.
     * While one is null, its event is dropped without logging.
     */
    public Function1 onJobCancelled;
    public Function1 onJobTakenByAnother;
    public Function1 onNewJob;
    public final int workerId;

    public WorkerBriraDexClient(int workerId, String accessToken) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        this.workerId = workerId;
        this.accessToken = accessToken;
        this.gson = new Gson();
    }

    public final void connect() {
        int id = this.workerId;
        // Worker ids of zero or below are rejected before any connection is built.
        if (id <= 0) {
            Log.e("WorkerBriraDexClient", "CONNECT FAILED: invalid workerId=" + id);
            return;
        }
        HubConnection hubConnection = this.connection;
        HubConnectionState connectionState = hubConnection != null ? hubConnection.getConnectionState() : null;
        HubConnectionState hubConnectionState = HubConnectionState.CONNECTED;
        // Returning early in the CONNECTED or CONNECTING state keeps a second call from building a
        // second connection. Any other state, including a null connection, goes on to build a new
        // one.
        if (connectionState == hubConnectionState) {
            Log.d("WorkerBriraDexClient", "SignalR already connected workerId=" + id);
            return;
        }
        HubConnection hubConnection2 = this.connection;
        if ((hubConnection2 != null ? hubConnection2.getConnectionState() : null) == HubConnectionState.CONNECTING) {
            Log.d("WorkerBriraDexClient", "SignalR connection already in progress workerId=" + id);
            return;
        }
        // Uri.encode percent-escapes the token so it fits in the query string.
        String strEncode = Uri.encode(this.accessToken);
        // Hub base URL: the API address up to "/api/", without a trailing slash
        String baseUrl = StringsKt.trimEnd(StringsKt.substringBefore(WorkerApiInitializer.INSTANCE.getBaseUrl(), "/api/", WorkerApiInitializer.INSTANCE.getBaseUrl()), '/');
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append("/hubs/briradex?access_token=");
        sb.append(strEncode);
        // groupName holds the full hub URL. For a base address of base/api/v1/ it is
        // base/hubs/briradex?access_token= followed by the encoded token. Without /api/ in the
        // address, the whole address minus its trailing slashes is used.
        String groupName = sb.toString();
        // Logged form of the hub URL, leaving out the access token
        String loggedUrl = baseUrl + "/hubs/briradex";
        Log.d("WorkerBriraDexClient", "========================================");
        Log.d("WorkerBriraDexClient", "SIGNALR CONNECT START");
        Log.d("WorkerBriraDexClient", "workerId=" + id);
        Log.d("WorkerBriraDexClient", "url=" + loggedUrl);
        Log.d("WorkerBriraDexClient", "========================================");
        try {
            final HubConnection hubConnectionBuild = HubConnectionBuilder.create(groupName).build();
            this.connection = hubConnectionBuild;
            // The handlers are registered before start() so they are in place once the connection
            // opens.
            hubConnectionBuild.on("NewJobAvailable", new HubEventHandler(this, 0), Object.class);
            hubConnectionBuild.on("JobTakenByAnother", new HubEventHandler(this, 1), Object.class);
            hubConnectionBuild.on("JobCancelled", new HubEventHandler(this, 2), Object.class);
            Completable completable = hubConnectionBuild.start();
            Action onStarted = () -> Log.d("WorkerBriraDexClient", "SIGNALR CONNECTED workerId=" + id + " (" + hubConnectionBuild.getConnectionId() + ")");
            ConnectErrorHandler connectErrorHandler = new ConnectErrorHandler(this, loggedUrl);
            // getClass() throws NullPointerException if start() returned null.
            completable.getClass();
            completable.subscribe(onStarted, connectErrorHandler);
        } catch (Exception e) {
            Log.e("WorkerBriraDexClient", "SIGNALR CONNECT EXCEPTION", e);
        }
    }

    public final void disconnect() {
        int id = this.workerId;
        try {
            HubConnection hubConnection = this.connection;
            if (hubConnection != null) {
                hubConnection.stop();
            }
        } catch (Exception e) {
            Log.w("WorkerBriraDexClient", "SignalR disconnect error", e);
        } finally {
            this.connection = null;
            Log.d("WorkerBriraDexClient", "SIGNALR DISCONNECTED workerId=" + id);
        }
    }

    public final boolean isConnected() {
        HubConnection hubConnection = this.connection;
        // A connection that is still CONNECTING counts as not connected.
        return (hubConnection != null ? hubConnection.getConnectionState() : null) == HubConnectionState.CONNECTED;
    }
}
