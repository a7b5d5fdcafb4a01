/*
 * Instant-job hub of the stand-in backend of the worker app, written for this project: the
 * SignalR endpoint /hubs/briradex as the SignalR Java client reaches it. POST .../negotiate
 * (access_token in the query names the worker) answers a connection token and the WebSockets
 * transport; GET /hubs/briradex?id=<token> upgrades to a WebSocket carrying the JSON hub protocol,
 * each message ending with the record separator 0x1E: the handshake {"protocol":"json","version":1}
 * answered by {}, invocations (type 1), pings (type 6) sent every 10 s, close (type 7).
 *
 * To the worker it sends NewJobAvailable (a NewInstantJobOffer), JobTakenByAnother and JobCancelled
 * ({bookingId}); from the worker it takes UpdateLocation(bookingId, lat, lng).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okio.ByteString;
import stubs.backend.Store.Booking;
import stubs.backend.Store.Worker;

final class Hub {

    private static final String RS = "\u001e";
    private static final long PING_SECONDS = 10;

    private final StubBackend backend;
    private final Store store;
    /** Negotiated connection token → worker id, until the WebSocket opens. */
    private final Map<String, Integer> negotiated = new HashMap<>();
    /** Open connections that finished the handshake. Guarded by the store's lock. */
    private final List<Connection> connections = new ArrayList<>();
    private ScheduledExecutorService pinger;

    Hub(StubBackend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    void startPings() {
        pinger = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-hub-pings");
            t.setDaemon(true);
            return t;
        });
        // Pings go out every 10 s, but nothing here times out a silent client: a connection stays
        // in the list until its socket closes or fails. An ASP.NET Core SignalR server, by
        // default, drops a connection that has sent nothing for 30 s.
        pinger.scheduleAtFixedRate(() -> {
            synchronized (store) {
                for (Connection c : connections) c.socket.send("{\"type\":6}" + RS);
            }
        }, PING_SECONDS, PING_SECONDS, TimeUnit.SECONDS);
    }

    void close() {
        if (pinger != null) pinger.shutdownNow();
        synchronized (store) {
            for (Connection c : new ArrayList<>(connections)) {
                c.socket.send("{\"type\":7}" + RS);
                c.socket.close(1000, "Server closing");
            }
            connections.clear();
        }
    }

    // ── HTTP side (called under the store's lock) ──

    Object negotiate(StubBackend.Call call) {
        Worker w = store.workerByToken(call.query("access_token"));
        if (w == null) throw new StubBackend.Reply(401, "Unknown or missing access_token");
        String connectionToken = Store.randomId("ct_");
        negotiated.put(connectionToken, w.workerId);
        Map<String, Object> transport = Api.obj("transport", "WebSockets", "transferFormats", List.of("Text", "Binary"));
        return Api.obj("connectionId", Store.randomId("cid_"), "connectionToken", connectionToken,
                "negotiateVersion", 1, "availableTransports", List.of(transport));
    }

    Object upgrade(StubBackend.Call call) {
        String id = call.query("id");
        Integer workerId = id == null ? null : negotiated.remove(id);
        Worker w = store.workerByToken(call.query("access_token"));
        if (workerId == null) throw new StubBackend.Reply(404, "Unknown connection id; negotiate first");
        if (w == null || w.workerId != workerId) throw new StubBackend.Reply(401, "access_token does not match the negotiated one");
        return new MockResponse().withWebSocketUpgrade(new Connection(workerId));
    }

    boolean isConnected(int workerId) {
        synchronized (store) {
            for (Connection c : connections) if (c.workerId == workerId) return true;
            return false;
        }
    }

    // ── Events (called under the store's lock) ──

    /** A worker hears offers while connected, online, approved, not banned and free. */
    private boolean canTakeOffers(Worker w) {
        return w != null && w.online && w.isApproved && !w.isBanned && backend.api().activeBooking(w.workerId) == null;
    }

    /** Offers a new booking to every worker that can take it. */
    void offer(Booking b) {
        for (Connection c : connections) offerTo(b, c);
    }

    /** Offers the bookings still searching to a worker that just connected or went online. */
    void offerOpenBookings(int workerId) {
        for (Booking b : store.data.bookings) {
            if (!"Searching".equals(b.status)) continue;
            for (Connection c : connections) if (c.workerId == workerId) offerTo(b, c);
        }
    }

    private void offerTo(Booking b, Connection c) {
        Worker w = store.workerById(c.workerId);
        if (!canTakeOffers(w) || b.declinedBy.contains(w.workerId)) return;
        c.invoke("NewJobAvailable", backend.api().offerFor(b, w));
        b.offeredTo.add(w.workerId);
    }

    void sendTaken(Booking b) {
        for (Connection c : connections) {
            if (b.offeredTo.contains(c.workerId) && c.workerId != b.workerId) {
                c.invoke("JobTakenByAnother", Api.obj("bookingId", b.bookingId));
            }
        }
    }

    void sendCancelled(Booking b) {
        for (Connection c : connections) {
            boolean told = b.workerId != null ? c.workerId == b.workerId
                    : b.offeredTo.contains(c.workerId) && !b.declinedBy.contains(c.workerId);
            if (told) c.invoke("JobCancelled", Api.obj("bookingId", b.bookingId));
        }
    }

    /** UpdateLocation(bookingId, lat, lng) from the worker on that booking. */
    private void updateLocation(int workerId, JsonArray args) {
        if (args == null || args.size() != 3) return;
        Booking b = store.booking(args.get(0).getAsInt());
        Worker w = store.workerById(workerId);
        if (b == null || w == null || b.workerId == null || b.workerId != workerId) return;
        double lat = args.get(1).getAsDouble(), lng = args.get(2).getAsDouble();
        b.workerLat = lat;
        b.workerLng = lng;
        w.lat = lat;
        w.lng = lng;
        w.lastSeenAt = Store.now();
    }

    /** One WebSocket connection of a worker. */
    private final class Connection extends WebSocketListener {
        final int workerId;
        WebSocket socket;
        boolean handshaken;
        private final StringBuilder pending = new StringBuilder();

        Connection(int workerId) {
            this.workerId = workerId;
        }

        void invoke(String target, Object argument) {
            Map<String, Object> message = Api.obj("type", 1, "target", target, "arguments", List.of(argument));
            socket.send(StubBackend.GSON.toJson(message) + RS);
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
        }

        /** The Java client sends its text frames as binary ones. */
        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            onMessage(webSocket, bytes.utf8());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            pending.append(text);
            int end;
            while ((end = pending.indexOf(RS)) >= 0) {
                String message = pending.substring(0, end);
                pending.delete(0, end + 1);
                synchronized (store) {
                    handle(message);
                }
            }
        }

        private void handle(String message) {
            JsonObject m;
            try {
                m = JsonParser.parseString(message).getAsJsonObject();
            } catch (RuntimeException e) {
                socket.close(1003, "Malformed message");
                return;
            }
            if (!handshaken) {
                if (!"json".equals(text(m, "protocol")) || !m.has("version") || m.get("version").getAsInt() != 1) {
                    socket.send("{\"error\":\"Only the json protocol, version 1, is served\"}" + RS);
                    socket.close(1002, "Unsupported protocol");
                    return;
                }
                handshaken = true;
                socket.send("{}" + RS);
                connections.add(this);
                offerOpenBookings(workerId);
                return;
            }
            int type = m.has("type") ? m.get("type").getAsInt() : 0;
            if (type == 1) {
                String target = text(m, "target");
                JsonElement args = m.get("arguments");
                boolean known = "UpdateLocation".equals(target);
                if (known) updateLocation(workerId, args != null && args.isJsonArray() ? args.getAsJsonArray() : null);
                String invocationId = text(m, "invocationId");
                if (invocationId != null) {
                    Map<String, Object> done = Api.obj("type", 3, "invocationId", invocationId);
                    if (!known) done.put("error", "Unknown hub method '" + target + "'");
                    socket.send(StubBackend.GSON.toJson(done) + RS);
                }
            }
            // Pings (6) need no answer: the server's own pings keep the client alive. A close (7)
            // is followed by the client's own WebSocket close, answered in onClosing.
        }

        private String text(JsonObject o, String key) {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            gone();
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            gone();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            gone();
        }

        private void gone() {
            synchronized (store) {
                connections.remove(this);
            }
        }
    }
}
