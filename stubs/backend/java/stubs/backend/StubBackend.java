/*
 * Stand-in backend of the worker app, written for this project (not any real service): an
 * in-memory server on 127.0.0.1 that serves the REST contract of app.worker.network.WorkerApiService
 * at the paths Retrofit resolves from the base address http://127.0.0.1:PORT/api/worker/, the
 * SignalR hub /hubs/briradex (see Hub), uploaded files under /uploads/, and the customer's side of
 * an instant booking under /stub/. Its state is loaded from seed.json and changed by real rules
 * (see Api). The app finds it through the system property worker.api.url = apiUrl().
 *
 * Start it with StubBackend.start(port) (0 picks a free port) or from the command line:
 *   java -cp <class path> stubs.backend.StubBackend 8080
 * The accessors below let tests read the state they assert on, and create or cancel a customer's
 * booking the same way as the /stub/ calls.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class StubBackend implements AutoCloseable {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final MockWebServer server = new MockWebServer();
    final Store store = Store.load();
    final Hub hub = new Hub(this);
    private final Api api = new Api(this);
    private final List<Route> routes = new ArrayList<>();
    private String baseUrl;

    private StubBackend() {
        api.register();
    }

    /** Starts the stand-in on 127.0.0.1 at the given port (0 = a free port). */
    public static StubBackend start(int port) throws IOException {
        StubBackend backend = new StubBackend();
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return backend.dispatch(request);
            }
        });
        backend.server.start(InetAddress.getByName("127.0.0.1"), port);
        backend.baseUrl = "http://127.0.0.1:" + backend.server.getPort() + "/";
        backend.hub.startPings();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: StubBackend <port>");
            System.exit(2);
        }
        StubBackend backend = start(Integer.parseInt(args[0]));
        System.out.println("Stand-in backend at " + backend.baseUrl());
        System.out.println("worker.api.url=" + backend.apiUrl());
    }

    Api api() {
        return api;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    /** The value for the system property worker.api.url. */
    public String apiUrl() {
        return baseUrl + "api/worker/";
    }

    @Override
    public void close() throws IOException {
        hub.close();
        server.shutdown();
    }

    /** Returns every record to the seed (tests call it between cases; the hub's connections stay). */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    // ── State for tests (each reads or changes the state under the same lock as the HTTP calls) ──

    public boolean isOnline(int workerId) {
        synchronized (store) {
            return worker(workerId).online;
        }
    }

    /** The worker's last known {lat, lng} (from going online, location pings or the hub), or null. */
    public double[] lastLocation(int workerId) {
        synchronized (store) {
            Store.Worker w = worker(workerId);
            return w.lat == null ? null : new double[] {w.lat, w.lng};
        }
    }

    public List<String> deviceTokens(int workerId) {
        synchronized (store) {
            return new ArrayList<>(worker(workerId).deviceTokens);
        }
    }

    public String lastOtp(String mobile) {
        synchronized (store) {
            Store.Otp otp = store.otps.get(mobile);
            return otp == null ? null : otp.code;
        }
    }

    public boolean isVerified(int workerId) {
        synchronized (store) {
            return worker(workerId).isVerified;
        }
    }

    /** The job's own status (Open, Assigned, InProgress, Completed). */
    public String jobStatus(int jobId) {
        synchronized (store) {
            return job(jobId).status;
        }
    }

    /** The assigned worker's status on the job (Pending, Accepted, InProgress, Completed, Rejected). */
    public String jobWorkerStatus(int jobId) {
        synchronized (store) {
            return job(jobId).workerStatus;
        }
    }

    /** The worker list the job is shown in: "available", "mine", "history" or "none". */
    public String jobList(int jobId) {
        synchronized (store) {
            return Api.listOf(job(jobId));
        }
    }

    public List<String> jobPhotos(int jobId) {
        synchronized (store) {
            List<String> urls = new ArrayList<>();
            for (Store.Photo p : job(jobId).photos) urls.add(p.url);
            return urls;
        }
    }

    public String bookingStatus(int bookingId) {
        synchronized (store) {
            return booking(bookingId).status;
        }
    }

    /** The OTP the customer reads out to the worker. */
    public String bookingOtp(int bookingId) {
        synchronized (store) {
            return booking(bookingId).otp;
        }
    }

    public Integer bookingWorker(int bookingId) {
        synchronized (store) {
            return booking(bookingId).workerId;
        }
    }

    /** The worker's last {lat, lng} sent through the hub for this booking, or null. */
    public double[] bookingWorkerLocation(int bookingId) {
        synchronized (store) {
            Store.Booking b = booking(bookingId);
            return b.workerLat == null ? null : new double[] {b.workerLat, b.workerLng};
        }
    }

    public boolean hubConnected(int workerId) {
        return hub.isConnected(workerId);
    }

    public int coins(int workerId) {
        synchronized (store) {
            return worker(workerId).coins;
        }
    }

    public boolean orderPaid(int orderId) {
        synchronized (store) {
            Store.Order o = store.order(orderId);
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            return "Paid".equals(o.paymentStatus);
        }
    }

    /** The payment order id made at checkout, which the payment must name to be verified. */
    public String orderPaymentOrderId(int orderId) {
        synchronized (store) {
            Store.Order o = store.order(orderId);
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            return o.rzpOrderId;
        }
    }

    public boolean notificationRead(int id) {
        synchronized (store) {
            Store.Notification n = store.notification(id);
            if (n == null) throw new IllegalArgumentException("no notification " + id);
            return n.isRead;
        }
    }

    /** The chat id of the worker's thread with a shop, or null while they have none. */
    public Integer chatId(int workerId, int vendorId) {
        synchronized (store) {
            Store.Chat c = store.chatOf(workerId, vendorId);
            return c == null ? null : c.chatId;
        }
    }

    /** "Sender: text" or "Sender: [image] url" for each message of a chat, oldest first. */
    public List<String> chatMessages(int chatId) {
        synchronized (store) {
            Store.Chat c = store.chat(chatId);
            if (c == null) throw new IllegalArgumentException("no chat " + chatId);
            List<String> lines = new ArrayList<>();
            for (Store.ChatMessage m : c.messages) {
                lines.add(m.senderType + ": " + (m.messageText != null ? m.messageText : "[image] " + m.imageUrl));
            }
            return lines;
        }
    }

    /** The customer books a service, as POST /stub/instant-bookings does; returns the booking id. */
    public int createInstantBooking(int serviceTypeId, double lat, double lng, String address, double price,
                                    String customerName) {
        JsonObject body = new JsonObject();
        body.addProperty("serviceTypeId", serviceTypeId);
        body.addProperty("customerLat", lat);
        body.addProperty("customerLng", lng);
        body.addProperty("address", address);
        body.addProperty("estimatedPrice", price);
        body.addProperty("customerName", customerName);
        synchronized (store) {
            try {
                return ((Number) api.createBooking(body).get("bookingId")).intValue();
            } catch (Reply r) {
                throw new IllegalArgumentException(r.getMessage());
            }
        }
    }

    /** The customer cancels, as POST /stub/instant-bookings/{id}/cancel does (not once work has started). */
    public void cancelInstantBooking(int bookingId) {
        synchronized (store) {
            try {
                api.cancelBooking(bookingId);
            } catch (Reply r) {
                throw new IllegalStateException(r.getMessage());
            }
        }
    }

    private Store.Worker worker(int id) {
        Store.Worker w = store.workerById(id);
        if (w == null) throw new IllegalArgumentException("no worker " + id);
        return w;
    }

    private Store.Job job(int id) {
        Store.Job j = store.job(id);
        if (j == null) throw new IllegalArgumentException("no job " + id);
        return j;
    }

    private Store.Booking booking(int id) {
        Store.Booking b = store.booking(id);
        if (b == null) throw new IllegalArgumentException("no booking " + id);
        return b;
    }

    // ── Routing ──

    interface Handler {
        Object handle(Call call);
    }

    /** A route: verb, path with {} for a numeric segment and * for any one, whether it needs the bearer token. */
    private record Route(String method, String[] segments, boolean auth, Handler handler) {
    }

    void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path.substring(1).split("/"), auth, handler));
    }

    /** One request as a handler sees it. */
    static final class Call {
        final RecordedRequest request;
        final HttpUrl url;
        final List<Integer> ids = new ArrayList<>();
        final byte[] body;
        Store.Worker worker;

        Call(RecordedRequest request, List<Integer> ids, byte[] body) {
            this.request = request;
            this.url = request.getRequestUrl();
            this.ids.addAll(ids);
            this.body = body;
        }

        int id(int i) {
            return ids.get(i);
        }

        String lastSegment() {
            String path = url.encodedPath();
            return path.substring(path.lastIndexOf('/') + 1);
        }

        String query(String name) {
            return url.queryParameter(name);
        }

        JsonObject json() {
            try {
                if (body.length == 0) return new JsonObject();
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                throw new Reply(400, "Malformed JSON body");
            }
        }

        /** Fields of an application/x-www-form-urlencoded body. */
        Map<String, String> form() {
            Map<String, String> fields = new LinkedHashMap<>();
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return fields;
        }

        /** Parts of a multipart/form-data body. */
        List<Multipart.Part> parts() {
            String type = request.getHeader("Content-Type");
            if (type == null || !type.startsWith("multipart/")) throw new Reply(400, "Expected a multipart body");
            return Multipart.parse(type, body);
        }
    }

    /** An HTTP error answer with the envelope {success:false, message}. */
    static final class Reply extends RuntimeException {
        final int code;

        Reply(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    private MockResponse dispatch(RecordedRequest request) {
        try {
            HttpUrl url = request.getRequestUrl();
            String[] segments = url.encodedPath().substring(1).split("/", -1);
            byte[] body = request.getBody().readByteArray();
            boolean pathKnown = false;
            for (Route route : routes) {
                List<Integer> ids = match(route, segments);
                if (ids == null) continue;
                pathKnown = true;
                if (!route.method.equals(request.getMethod())) continue;
                Call call = new Call(request, ids, body);
                Object result;
                synchronized (store) {
                    if (route.auth) call.worker = authorize(request);
                    result = route.handler.handle(call);
                }
                return result instanceof MockResponse ? (MockResponse) result : json(200, result);
            }
            return pathKnown ? error(405, "Method not allowed") : error(404, "Not found");
        } catch (Reply r) {
            return error(r.code, r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return error(500, "Internal error: " + e);
        }
    }

    /** The numeric ids of the path if it fits the route, else null. */
    private static List<Integer> match(Route route, String[] segments) {
        if (segments.length != route.segments.length) return null;
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < segments.length; i++) {
            if (route.segments[i].equals("*")) {
                if (segments[i].isEmpty()) return null;
            } else if (route.segments[i].equals("{}")) {
                if (!segments[i].matches("-?\\d{1,9}")) return null;
                ids.add(Integer.parseInt(segments[i]));
            } else if (!route.segments[i].equals(segments[i])) {
                return null;
            }
        }
        return ids;
    }

    /** The worker of "Authorization: Bearer <token>", or a 401 answer. */
    private Store.Worker authorize(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        if (header == null || !header.startsWith("Bearer ")) throw new Reply(401, "Missing bearer token");
        Store.Worker w = store.workerByToken(header.substring("Bearer ".length()).trim());
        if (w == null) throw new Reply(401, "Unknown or expired token");
        return w;
    }

    static MockResponse json(int code, Object body) {
        return new MockResponse()
                .setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }

    static MockResponse error(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", false);
        body.put("message", message);
        return json(code, body);
    }

    static MockResponse bytes(String contentType, byte[] content) {
        return new MockResponse()
                .setHeader("Content-Type", contentType)
                .setBody(new Buffer().write(content));
    }
}
