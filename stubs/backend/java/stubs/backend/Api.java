/*
 * REST contract of the stand-in backend of the worker app, written for this project: the 45 calls
 * of app.worker.network.WorkerApiService at the paths Retrofit resolves from
 * http://127.0.0.1:PORT/api/worker/ (vendor calls at the host root), the customer's side of an
 * instant booking under /stub/, and uploaded files under /uploads/. Each call applies its rule to
 * the state in Store and answers with the envelope and JSON keys the app's models read.
 *
 * Answers: {success:true, message, data} on success; {success:false, message} with HTTP 200 when a
 * rule refuses a well-formed request (the app shows that message); 401 without a known bearer
 * token, 404 for an id that is not the caller's, 409 when the thing was taken or closed meanwhile
 * (except an instant booking taken by another worker and a partner job filled or closed: refused, as the
 * screens show the message).
 * Login, register and verify-otp answer the bare AuthResponse, platform settings the bare object.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.backend.StubBackend.Call;
import stubs.backend.StubBackend.Reply;
import stubs.backend.Store.Booking;
import stubs.backend.Store.Chat;
import stubs.backend.Store.ChatMessage;
import stubs.backend.Store.Job;
import stubs.backend.Store.Order;
import stubs.backend.Store.PartnerJob;
import stubs.backend.Store.Product;
import stubs.backend.Store.Shop;
import stubs.backend.Store.Worker;

/**
 * Turns each HTTP route into a handler that reads the request through Call (JSON body, form,
 * multipart parts, path ids, query) and acts on the shared Store that the StubBackend owns.
 * Nothing is served until register() is called after construction. The boolean passed to route
 * marks which routes need a token; those handlers get the caller as c.worker. A handler either
 * returns a map built with obj, ok or refused, or throws Reply to end the call with an HTTP
 * status. Instant bookings connect to backend.hub: creating, going online, accepting and
 * cancelling push offers, taken notices and cancellations to workers.
 */
final class Api {

    private static final long OTP_VALID_MS = 10 * 60 * 1000;
    private static final String WORKER = "/api/worker/";
    private static final String VENDOR = "/api/vendor/";

    private final StubBackend backend;
    private final Store store;

    Api(StubBackend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    void register() {
        StubBackend b = backend;
        // Auth and catalogue (no token)
        b.route("POST", WORKER + "auth/register", false, this::registerWorker);
        b.route("POST", WORKER + "auth/login", false, this::login);
        b.route("POST", WORKER + "auth/verify-otp", false, this::verifyOtp);
        b.route("POST", WORKER + "auth/resend-otp", false, this::resendOtp);
        b.route("GET", WORKER + "categories", false, c -> ok("Categories", categories()));
        b.route("GET", WORKER + "services-by-category/{}", false, this::servicesByCategory);
        b.route("GET", WORKER + "api/platform/settings", false, c -> settings());
        b.route("GET", "/api/platform/settings", false, c -> settings());
        // Profile, fee, presence, devices
        b.route("GET", WORKER + "faqs", true, c -> ok("FAQs", faqs()));
        b.route("POST", WORKER + "api/payment/create-fee-order", true, this::createFeeOrder);
        b.route("POST", "/api/payment/create-fee-order", true, this::createFeeOrder);
        b.route("GET", WORKER + "profile", true, c -> ok("Profile", profile(c.worker, bearer(c))));
        b.route("POST", WORKER + "status/online", true, this::setOnline);
        b.route("POST", WORKER + "status/offline", true, this::setOffline);
        b.route("POST", WORKER + "device-token", true, c -> saveDeviceToken(c.worker, str(c.json(), "deviceToken")));
        b.route("POST", WORKER + "device/token", true, c -> saveDeviceToken(c.worker, c.form().get("fcmToken")));
        // Jobs
        b.route("GET", WORKER + "jobs/available", true, c -> ok("Available jobs", jobs(c.worker, "available")));
        b.route("GET", WORKER + "jobs/mine", true, c -> ok("My jobs", jobs(c.worker, "mine")));
        b.route("GET", WORKER + "jobs/history", true, c -> ok("Job history", jobs(c.worker, "history")));
        b.route("GET", WORKER + "jobs/{}", true, c -> ok("Job", jobDetail(myJob(c.worker, c.id(0)))));
        b.route("POST", WORKER + "jobs/action", true, this::jobAction);
        b.route("POST", WORKER + "jobs/status", true, this::jobStatus);
        b.route("POST", WORKER + "jobs/{}/photo", true, this::uploadJobPhoto);
        b.route("GET", WORKER + "jobs/{}/payment", true, c -> ok("Payment status", paymentStatus(myJob(c.worker, c.id(0)))));
        // Instant jobs
        b.route("GET", WORKER + "instant-jobs/{}", true, this::instantJobDetail);
        b.route("POST", WORKER + "instant-jobs/{}/accept", true, this::acceptInstantJob);
        b.route("POST", WORKER + "instant-jobs/{}/reject", true, this::rejectInstantJob);
        b.route("POST", WORKER + "instant-jobs/{}/arrived", true, c -> stepInstantJob(c, "Arrived"));
        b.route("POST", WORKER + "instant-jobs/{}/verify-otp", true, c -> stepInstantJob(c, "OtpVerified"));
        b.route("POST", WORKER + "instant-jobs/{}/start", true, c -> stepInstantJob(c, "InProgress"));
        // Earnings, wallet, notifications
        b.route("GET", WORKER + "earnings", true, c -> ok("Earnings", earnings(c.worker)));
        b.route("GET", WORKER + "wallet", true, c -> ok("Wallet", wallet(c.worker)));
        b.route("GET", WORKER + "wallet/withdrawals", true, c -> ok("Withdrawals", withdrawals(c.worker)));
        b.route("POST", WORKER + "wallet/withdraw", true, this::withdraw);
        b.route("GET", WORKER + "notifications", true, c -> ok("Notifications", notifications(c.worker)));
        b.route("POST", WORKER + "notifications/{}/read", true, this::markNotificationRead);
        // Partner jobs
        b.route("GET", WORKER + "partner-jobs/available", true, c -> ok("Partner jobs", partnerJobs(c.worker, false)));
        b.route("GET", WORKER + "partner-jobs/mine", true, c -> ok("My partner jobs", partnerJobs(c.worker, true)));
        b.route("POST", WORKER + "partner-jobs/{}/accept", true, this::acceptPartnerJob);
        // Vendor shops, orders, chat
        b.route("GET", VENDOR + "shops", true, this::searchShops);
        b.route("GET", VENDOR + "shops/{}", true, this::shopDetail);
        b.route("GET", VENDOR + "orders", true, c -> ok("Orders", orders(c.worker)));
        b.route("POST", VENDOR + "order/checkout", true, this::checkout);
        b.route("POST", VENDOR + "order/verify-payment", true, this::verifyPayment);
        b.route("POST", VENDOR + "chat/upload-image", true, this::uploadChatImage);
        b.route("GET", VENDOR + "chat/{}", true, this::chatThread);
        b.route("POST", VENDOR + "chat/{}/message", true, this::sendChatMessage);
        // Files, hub, customer side
        b.route("GET", "/uploads/*", false, this::download);
        b.route("POST", "/hubs/briradex/negotiate", false, c -> backend.hub.negotiate(c));
        b.route("GET", "/hubs/briradex", false, c -> backend.hub.upgrade(c));
        b.route("POST", "/stub/instant-bookings", false, c -> ok("Booking created", createBooking(c.json())));
        b.route("GET", "/stub/instant-bookings/{}", false, c -> ok("Booking", customerView(bookingOr404(c.id(0)))));
        b.route("POST", "/stub/instant-bookings/{}/cancel", false, c -> ok("Booking cancelled", cancelBooking(c.id(0))));
    }

    // ── Envelopes and JSON helpers ──

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String message, Object data) {
        return obj("success", true, "message", message, "data", data);
    }

    static Map<String, Object> refused(String message) {
        return obj("success", false, "message", message);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            throw new Reply(400, key + " must be a number");
        }
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    private static String bearer(Call c) {
        return c.request.getHeader("Authorization").substring("Bearer ".length()).trim();
    }

    // ── Auth ──

    private Object registerWorker(Call c) {
        JsonObject in = c.json();
        String fullName = str(in, "fullName"), mobile = str(in, "mobile"), password = str(in, "password");
        String aadhaar = str(in, "aadhaarNo"), referral = str(in, "referredByCode");
        if (blank(fullName)) return refused("Enter your full name");
        if (mobile == null || !mobile.trim().matches("\\d{10}")) return refused("Enter a valid 10-digit mobile number");
        mobile = mobile.trim();
        if (password == null || password.length() < 6) return refused("Password must be at least 6 characters");
        if (!blank(aadhaar) && !aadhaar.trim().matches("\\d{12}")) return refused("Aadhaar number must have 12 digits");
        if (store.workerByMobile(mobile) != null) return refused("This mobile number is already registered");
        List<Integer> categoryIds = ints(in, "categoryIds"), serviceIds = ints(in, "serviceIds");
        if (categoryIds.isEmpty()) return refused("Choose at least one work category");
        for (int id : categoryIds) if (store.category(id) == null) return refused("Unknown category " + id);
        for (int id : serviceIds) {
            Store.Category cat = store.categoryOfService(id);
            if (cat == null || !categoryIds.contains(cat.categoryId)) return refused("Unknown skill " + id + " for the chosen categories");
        }
        Worker referrer = null;
        if (!blank(referral)) {
            for (Worker w : store.data.workers) if (referral.trim().equalsIgnoreCase(w.referralCode)) referrer = w;
            if (referrer == null) return refused("Unknown referral code");
        }
        Worker w = new Worker();
        w.workerId = store.nextId("worker");
        w.workerCode = String.format("WRK%04d", w.workerId);
        w.fullName = fullName.trim();
        w.mobile = mobile;
        w.password = password;
        w.email = blank(str(in, "email")) ? "" : str(in, "email").trim();
        w.aadhaarNo = blank(aadhaar) ? "" : aadhaar.trim();
        w.address = blank(str(in, "address")) ? "" : str(in, "address").trim();
        w.joinDate = Store.today();
        w.categoryIds = categoryIds;
        w.serviceIds = serviceIds;
        w.referralCode = "REF" + w.workerId + Store.digits(3);
        if (referrer != null) {
            w.referredBy = referrer.referralCode;
            w.coins = store.data.settings.referralCoins;
        }
        store.data.workers.add(w);
        newOtp(w);
        return obj("success", true, "message", "Registered. Enter the OTP sent to your mobile.", "data", profile(w, ""));
    }

    private static List<Integer> ints(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsInt());
        return out;
    }

    private String newOtp(Worker w) {
        Store.Otp otp = new Store.Otp();
        otp.code = Store.digits(6);
        otp.expiresAt = System.currentTimeMillis() + OTP_VALID_MS;
        store.otps.put(w.mobile, otp);
        System.out.println("[stand-in] OTP for " + w.mobile + ": " + otp.code);
        return otp.code;
    }

    private Object login(Call c) {
        JsonObject in = c.json();
        String mobile = str(in, "mobile"), password = str(in, "password");
        Worker w = mobile == null ? null : store.workerByMobile(mobile.trim());
        if (w == null || password == null || !password.equals(w.password)) return refused("Invalid mobile number or password");
        if (!w.isActive) return refused("This account has been deactivated. Contact support.");
        if (w.isBanned) return obj("success", true, "message", "Account banned", "data", profile(w, ""));
        String token = store.issueToken(w);
        String message = "Login successful";
        if (!w.isVerified) {
            newOtp(w);
            message = "Verify your mobile number";
        } else if (!w.isApproved) {
            message = "Your application is under review";
        }
        return obj("success", true, "message", message, "data", profile(w, token));
    }

    private Object verifyOtp(Call c) {
        JsonObject in = c.json();
        String mobile = str(in, "mobile"), code = str(in, "otp");
        Worker w = mobile == null ? null : store.workerByMobile(mobile.trim());
        if (w == null) return refused("No account for this mobile number");
        Store.Otp otp = store.otps.get(w.mobile);
        if (otp == null && w.isVerified) return refused("This mobile number is already verified");
        if (otp == null || otp.expiresAt < System.currentTimeMillis()) return refused("OTP expired. Request a new one.");
        if (code == null || !otp.code.equals(code.trim())) return refused("Invalid OTP");
        store.otps.remove(w.mobile);
        w.isVerified = true;
        return obj("success", true, "message", "Mobile number verified", "data", profile(w, store.issueToken(w)));
    }

    private Object resendOtp(Call c) {
        String mobile = str(c.json(), "mobile");
        Worker w = mobile == null ? null : store.workerByMobile(mobile.trim());
        if (w == null) return refused("No account for this mobile number");
        if (w.isVerified) return refused("This mobile number is already verified");
        return ok("OTP sent", newOtp(w));
    }

    // ── Catalogue and settings ──

    private List<Object> categories() {
        List<Object> out = new ArrayList<>();
        for (Store.Category cat : store.data.categories) out.add(obj("categoryId", cat.categoryId, "name", cat.name, "icon", cat.icon));
        return out;
    }

    private Object servicesByCategory(Call c) {
        Store.Category cat = store.category(c.id(0));
        if (cat == null) throw new Reply(404, "Category not found");
        List<Object> out = new ArrayList<>();
        for (Store.Service s : cat.services) {
            out.add(obj("serviceId", s.serviceId, "name", s.name, "description", s.description,
                    "basePrice", s.basePrice, "unit", s.unit, "durationMins", s.durationMins));
        }
        return ok("Services", out);
    }

    private Object settings() {
        Store.Settings s = store.data.settings;
        return obj("shopName", s.shopName, "shopPhone", s.shopPhone, "shopAddress", s.shopAddress,
                "workerCommissionPct", s.workerCommissionPct, "platformCommissionPct", s.platformCommissionPct,
                "workerMonthlyFee", s.workerMonthlyFee, "paymentStage1Pct", s.paymentStage1Pct,
                "paymentStage2Pct", s.paymentStage2Pct, "paymentStage3Pct", s.paymentStage3Pct,
                "minimumAppVersion", s.minimumAppVersion);
    }

    private List<Object> faqs() {
        List<Store.Faq> sorted = new ArrayList<>(store.data.faqs);
        sorted.sort(Comparator.comparingInt(f -> f.sortOrder));
        List<Object> out = new ArrayList<>();
        for (Store.Faq f : sorted) out.add(obj("id", f.id, "question", f.question, "answer", f.answer, "sortOrder", f.sortOrder));
        return out;
    }

    // ── Profile, fee, presence ──

    Map<String, Object> profile(Worker w, String token) {
        List<Object> cats = new ArrayList<>(), services = new ArrayList<>();
        List<String> skills = new ArrayList<>();
        for (int id : w.categoryIds) {
            Store.Category cat = store.category(id);
            if (cat != null) cats.add(obj("categoryId", cat.categoryId, "name", cat.name, "icon", cat.icon));
        }
        for (int id : w.serviceIds) {
            Store.Service s = store.service(id);
            Store.Category cat = store.categoryOfService(id);
            if (s == null) continue;
            services.add(obj("serviceId", s.serviceId, "name", s.name, "categoryId", cat.categoryId, "categoryName", cat.name));
            skills.add(s.name);
        }
        int total = 0, completed = 0;
        for (Job j : store.data.jobs) {
            if (j.workerId == null || j.workerId != w.workerId || !"Accepted InProgress Completed".contains(j.workerStatus)) continue;
            total++;
            if ("Completed".equals(j.workerStatus)) completed++;
        }
        double[] sums = earningSums(w);
        return obj("workerId", w.workerId, "workerCode", w.workerCode, "fullName", w.fullName, "mobile", w.mobile,
                "email", w.email, "skill", String.join(", ", skills), "dailyRate", w.dailyRate,
                "aadhaarNo", w.aadhaarNo, "address", w.address, "profilePhoto", w.profilePhoto,
                "isVerified", w.isVerified, "isApproved", w.isApproved, "isActive", w.isActive, "isBanned", w.isBanned,
                "rating", w.rating, "totalJobs", total, "completedJobs", completed,
                "totalEarned", sums[0], "pendingAmount", sums[1], "token", token, "joinDate", w.joinDate,
                "categories", cats, "services", services,
                "feeStatus", w.feeStatus, "hubWorkerId", w.workerId, "feeDueDate", w.feeDueDate);
    }

    private Object createFeeOrder(Call c) {
        Worker w = c.worker;
        if ("Paid".equals(w.feeStatus)) return refused("The platform fee is already paid");
        Store.FeeOrder order = new Store.FeeOrder();
        order.orderId = Store.randomId("order_");
        order.workerId = w.workerId;
        order.amountPaise = (int) Math.round(store.data.settings.workerMonthlyFee * 100);
        order.createdAt = Store.now();
        store.feeOrders.add(order);
        return ok("Fee order created", obj("orderId", order.orderId, "keyId", store.data.settings.razorpayKeyId,
                "amountPaise", order.amountPaise, "description", "Monthly platform fee",
                "customerName", w.fullName, "customerPhone", w.mobile));
    }

    private Object setOnline(Call c) {
        Worker w = c.worker;
        JsonObject in = c.json();
        Double lat = num(in, "lat"), lng = num(in, "lng");
        if (lat == null || lng == null || Math.abs(lat) > 90 || Math.abs(lng) > 180) return refused("A valid location is needed to go online");
        if (w.isBanned) return refused("Your account is banned");
        if (!w.isApproved) return refused("Your account is not approved yet");
        boolean wasOnline = w.online;
        w.online = true;
        w.lat = lat;
        w.lng = lng;
        w.lastSeenAt = Store.now();
        if (!wasOnline) backend.hub.offerOpenBookings(w.workerId);
        return ok("You are online", "Online");
    }

    private Object setOffline(Call c) {
        c.worker.online = false;
        c.worker.lastSeenAt = Store.now();
        return ok("You are offline", "Offline");
    }

    private Object saveDeviceToken(Worker w, String token) {
        if (blank(token)) return refused("Device token is missing");
        w.deviceTokens.add(token.trim());
        return ok("Device token saved", "Saved");
    }

    // ── Jobs ──

    /** The list a job is shown in for its worker. */
    static String listOf(Job j) {
        if (j.workerId == null || j.workerStatus == null) return "none";
        switch (j.workerStatus) {
            case "Pending": return "available";
            case "Accepted": case "InProgress": return "mine";
            case "Completed": case "Rejected": return "history";
            default: return "none";
        }
    }

    private List<Object> jobs(Worker w, String list) {
        List<Object> out = new ArrayList<>();
        for (Job j : store.data.jobs) {
            if (j.workerId == null || j.workerId != w.workerId || !listOf(j).equals(list)) continue;
            out.add(obj("JobId", j.jobId, "JobCode", j.jobCode, "Title", j.title, "JobType", j.jobType,
                    "Description", j.description, "SiteAddress", j.siteAddress, "CustomerName", j.customerName,
                    "CustomerMobile", j.customerMobile, "TotalAmount", j.totalAmount, "WorkerPayment", j.workerPayment,
                    "AdvancePaid", j.advancePaid, "Status", j.status, "Priority", j.priority,
                    "EstStartDate", j.estStartDate, "EstEndDate", j.estEndDate, "WorkerStatus", j.workerStatus,
                    "isOverdue", overdue(j)));
        }
        return out;
    }

    private static boolean overdue(Job j) {
        boolean open = "Accepted".equals(j.workerStatus) || "InProgress".equals(j.workerStatus);
        return open && j.estEndDate != null && LocalDate.parse(j.estEndDate).isBefore(LocalDate.now(ZoneOffset.UTC));
    }

    private Job myJob(Worker w, int jobId) {
        Job j = store.job(jobId);
        if (j == null || j.workerId == null || j.workerId != w.workerId) throw new Reply(404, "Job not found");
        return j;
    }

    private Map<String, Object> jobDetail(Job j) {
        List<Object> items = new ArrayList<>(), photos = new ArrayList<>();
        for (Store.JobItem i : j.items) {
            items.add(obj("Description", i.description, "Width", i.width, "Height", i.height, "Quantity", i.quantity,
                    "MaterialType", i.materialType, "Color", i.color, "Amount", i.amount));
        }
        for (Store.Photo p : j.photos) photos.add(p.url);
        double[] amounts = stageAmounts(j);
        return obj("jobId", j.jobId, "jobCode", j.jobCode, "title", j.title, "jobType", j.jobType,
                "description", j.description, "siteAddress", j.siteAddress, "customerName", j.customerName,
                "customerMobile", j.customerMobile, "workerPayment", j.workerPayment, "status", j.status,
                "priority", j.priority, "estEndDate", j.estEndDate, "workerStatus", j.workerStatus,
                "isOverdue", overdue(j),
                "paymentSplit", obj("advance", amounts[0], "onDelivery", amounts[1], "afterWork", amounts[2],
                        "paidSoFar", paidSoFar(j)),
                "items", items, "photos", photos);
    }

    private double[] stageAmounts(Job j) {
        Store.Settings s = store.data.settings;
        return new double[] {round2(j.workerPayment * s.paymentStage1Pct / 100),
                round2(j.workerPayment * s.paymentStage2Pct / 100), round2(j.workerPayment * s.paymentStage3Pct / 100)};
    }

    private static Store.PaidStage paidStage(Job j, int stage) {
        for (Store.PaidStage p : j.paidStages) if (p.stage == stage) return p;
        return null;
    }

    private double paidSoFar(Job j) {
        double[] amounts = stageAmounts(j);
        double paid = 0;
        for (int stage = 1; stage <= 3; stage++) if (paidStage(j, stage) != null) paid += amounts[stage - 1];
        return round2(paid);
    }

    private Object jobAction(Call c) {
        JsonObject in = c.json();
        Double jobId = num(in, "jobId");
        if (jobId == null) return refused("jobId is missing");
        Job j = myJob(c.worker, jobId.intValue());
        String action = str(in, "action");
        if (!"Pending".equals(j.workerStatus)) return refused("This job is already " + j.workerStatus);
        if ("accept".equalsIgnoreCase(action)) {
            j.workerStatus = "Accepted";
            j.status = "Assigned";
            return ok("Job accepted", "Accepted");
        }
        if ("reject".equalsIgnoreCase(action)) {
            j.workerStatus = "Rejected";
            j.status = "Open";
            j.rejectionReason = str(in, "reason");
            return ok("Job rejected", "Rejected");
        }
        return refused("Unknown action: " + action);
    }

    private Object jobStatus(Call c) {
        JsonObject in = c.json();
        Double jobId = num(in, "jobId");
        if (jobId == null) return refused("jobId is missing");
        Job j = myJob(c.worker, jobId.intValue());
        String status = str(in, "status"), notes = str(in, "notes");
        if ("InProgress".equals(status) && "Accepted".equals(j.workerStatus)) {
            j.startedAt = Store.now();
        } else if ("Completed".equals(status) && "InProgress".equals(j.workerStatus)) {
            j.completedAt = Store.now();
            double unpaid = round2(j.workerPayment - paidSoFar(j));
            if (unpaid > 0) {
                Store.Earning e = new Store.Earning();
                e.workerId = c.worker.workerId;
                e.jobCode = j.jobCode;
                e.title = j.title;
                e.amount = unpaid;
                e.status = "Pending";
                e.date = Store.today();
                e.paymentMode = "";
                store.data.earnings.add(e);
            }
        } else {
            return refused("Cannot change the job from " + j.workerStatus + " to " + status);
        }
        j.workerStatus = status;
        j.status = status;
        if (!blank(notes)) j.notes = j.notes == null ? notes.trim() : j.notes + "\n" + notes.trim();
        return ok("Status updated to " + status, status);
    }

    private Object uploadJobPhoto(Call c) {
        Job j = myJob(c.worker, c.id(0));
        if ("Pending".equals(j.workerStatus) || "Rejected".equals(j.workerStatus)) return refused("Accept the job before adding photos");
        Multipart.Part file = null;
        String stage = "", caption = "";
        for (Multipart.Part p : c.parts()) {
            if (p.fileName != null) file = p;
            else if ("stage".equals(p.name)) stage = p.text();
            else if ("caption".equals(p.name)) caption = p.text();
        }
        if (file == null || file.bytes.length == 0) return refused("No photo in the request");
        Store.Photo photo = new Store.Photo();
        photo.url = store(file, "job" + j.jobId);
        photo.stage = stage;
        photo.caption = caption;
        photo.uploadedAt = Store.now();
        j.photos.add(photo);
        return ok("Photo uploaded", photo.url);
    }

    private Map<String, Object> paymentStatus(Job j) {
        double[] amounts = stageAmounts(j);
        Store.Settings s = store.data.settings;
        double[] pcts = {s.paymentStage1Pct, s.paymentStage2Pct, s.paymentStage3Pct};
        String[] labels = {"On Job Start", "On Delivery/Fitting", "Final Completion"};
        boolean started = "InProgress".equals(j.workerStatus) || "Completed".equals(j.workerStatus);
        List<Object> stages = new ArrayList<>();
        for (int stage = 1; stage <= 3; stage++) {
            Store.PaidStage paid = paidStage(j, stage);
            boolean canRelease = paid == null && (stage == 1 ? started : paidStage(j, stage - 1) != null);
            stages.add(obj("stage", stage, "label", labels[stage - 1], "percentage", (int) Math.round(pcts[stage - 1]),
                    "amount", amounts[stage - 1], "isPaid", paid != null, "paidDate", paid == null ? null : paid.paidDate,
                    "canRelease", canRelease));
        }
        double totalPaid = paidSoFar(j);
        return obj("jobId", j.jobId, "jobCode", j.jobCode, "title", j.title, "workerTotal", j.workerPayment,
                "totalPaid", totalPaid, "totalPending", round2(j.workerPayment - totalPaid), "stages", stages);
    }

    // ── Instant jobs ──

    private Booking bookingOr404(int id) {
        Booking b = store.booking(id);
        if (b == null) throw new Reply(404, "Booking not found");
        return b;
    }

    private Object instantJobDetail(Call c) {
        Booking b = bookingOr404(c.id(0));
        boolean mine = b.workerId != null && b.workerId == c.worker.workerId;
        boolean open = "Searching".equals(b.status) && !b.declinedBy.contains(c.worker.workerId);
        if (!mine && !open) throw new Reply(404, "Booking not found");
        return ok("Booking", obj("instantBookingId", b.bookingId, "bookingCode", b.bookingCode, "status", b.status,
                "customerName", b.customerName, "address", b.address, "landmark", b.landmark,
                "estimatedPrice", b.estimatedPrice, "finalPrice", b.finalPrice, "paymentStatus", b.paymentStatus,
                "paymentShortUrl", b.paymentShortUrl, "otpVerifiedAt", b.otpVerifiedAt, "startedAt", b.startedAt,
                "workEndedAt", b.workEndedAt, "completedAt", b.completedAt));
    }

    static boolean active(Booking b) {
        return "Accepted".equals(b.status) || "Arrived".equals(b.status) || "OtpVerified".equals(b.status)
                || "InProgress".equals(b.status);
    }

    /** The worker's booking in progress (Accepted to InProgress), or null. */
    Booking activeBooking(int workerId) {
        for (Booking b : store.data.bookings) if (b.workerId != null && b.workerId == workerId && active(b)) return b;
        return null;
    }

    private Object acceptInstantJob(Call c) {
        Worker w = c.worker;
        Booking b = bookingOr404(c.id(0));
        if (b.workerId != null && b.workerId == w.workerId) throw new Reply(409, "You have already accepted this booking");
        if (b.workerId != null) return refused("This booking was taken by another worker");
        if (!"Searching".equals(b.status)) throw new Reply(409, "This booking is " + b.status);
        if (b.declinedBy.contains(w.workerId)) throw new Reply(409, "You declined this booking");
        if (w.isBanned || !w.isApproved) return refused("Your account cannot take bookings");
        if (activeBooking(w.workerId) != null) return refused("Finish your current booking first");
        b.workerId = w.workerId;
        b.status = "Accepted";
        b.acceptedAt = Store.now();
        backend.hub.sendTaken(b);
        return ok("Booking accepted", obj("status", b.status));
    }

    private Object rejectInstantJob(Call c) {
        Booking b = bookingOr404(c.id(0));
        if (b.workerId != null && b.workerId == c.worker.workerId) throw new Reply(409, "You have already accepted this booking");
        b.declinedBy.add(c.worker.workerId);
        return ok("Booking declined", "Declined");
    }

    /** Arrived, OtpVerified and InProgress, each from the state before it. */
    private Object stepInstantJob(Call c, String to) {
        Booking b = bookingOr404(c.id(0));
        if (b.workerId == null || b.workerId != c.worker.workerId) throw new Reply(404, "Booking not found");
        String from = to.equals("Arrived") ? "Accepted" : to.equals("OtpVerified") ? "Arrived" : "OtpVerified";
        if (!from.equals(b.status)) return refused("This booking is " + b.status);
        String now = Store.now();
        switch (to) {
            case "Arrived":
                b.arrivedAt = now;
                break;
            case "OtpVerified":
                String otp = str(c.json(), "otp");
                if (blank(otp)) return refused("Enter the customer's OTP");
                if (!b.otp.equals(otp.trim())) return refused("Incorrect OTP");
                b.otpVerifiedAt = now;
                break;
            default:
                b.startedAt = now;
        }
        b.status = to;
        return ok("Status updated to " + to, to.equals("OtpVerified") ? obj("status", to) : to);
    }

    /** The customer books a service: a new booking in Searching, offered through the hub. */
    Map<String, Object> createBooking(JsonObject in) {
        Double serviceId = num(in, "serviceTypeId"), lat = num(in, "customerLat"), lng = num(in, "customerLng");
        Double price = num(in, "estimatedPrice");
        String address = str(in, "address"), name = str(in, "customerName");
        Store.Service service = serviceId == null ? null : store.service(serviceId.intValue());
        if (service == null) throw new Reply(400, "serviceTypeId names no service");
        if (lat == null || lng == null || Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new Reply(400, "customerLat and customerLng are needed");
        if (blank(address) || blank(name)) throw new Reply(400, "address and customerName are needed");
        Booking b = new Booking();
        b.bookingId = store.nextId("booking");
        b.bookingCode = String.format("IB%05d", b.bookingId);
        b.serviceTypeId = service.serviceId;
        b.customerName = name.trim();
        b.customerMobile = str(in, "customerMobile");
        b.customerLat = lat;
        b.customerLng = lng;
        b.address = address.trim();
        b.landmark = str(in, "landmark");
        b.estimatedPrice = price != null ? price : service.basePrice;
        b.otp = Store.digits(4);
        b.status = "Searching";
        b.createdAt = Store.now();
        store.data.bookings.add(b);
        backend.hub.offer(b);
        return customerView(b);
    }

    /** The customer cancels a booking that has not started; the worker(s) hear JobCancelled. */
    Map<String, Object> cancelBooking(int id) {
        Booking b = bookingOr404(id);
        if (!"Searching".equals(b.status) && !"Accepted".equals(b.status) && !"Arrived".equals(b.status)
                && !"OtpVerified".equals(b.status)) {
            throw new Reply(409, "A booking that is " + b.status + " cannot be cancelled");
        }
        b.status = "Cancelled";
        b.cancelledAt = Store.now();
        backend.hub.sendCancelled(b);
        return customerView(b);
    }

    Map<String, Object> customerView(Booking b) {
        Store.Service s = store.service(b.serviceTypeId);
        Worker w = b.workerId == null ? null : store.workerById(b.workerId);
        return obj("bookingId", b.bookingId, "bookingCode", b.bookingCode, "serviceTypeId", b.serviceTypeId,
                "serviceName", s == null ? "" : s.name, "status", b.status, "otp", b.otp,
                "customerName", b.customerName, "customerLat", b.customerLat, "customerLng", b.customerLng,
                "address", b.address, "landmark", b.landmark, "estimatedPrice", b.estimatedPrice,
                "workerId", b.workerId, "workerName", w == null ? null : w.fullName,
                "workerLat", b.workerLat, "workerLng", b.workerLng, "createdAt", b.createdAt,
                "acceptedAt", b.acceptedAt, "arrivedAt", b.arrivedAt, "otpVerifiedAt", b.otpVerifiedAt,
                "startedAt", b.startedAt, "cancelledAt", b.cancelledAt);
    }

    /** The NewInstantJobOffer payload for one worker. */
    Map<String, Object> offerFor(Booking b, Worker w) {
        Store.Service s = store.service(b.serviceTypeId);
        double km = w.lat == null ? 0.0 : round2(distanceKm(w.lat, w.lng, b.customerLat, b.customerLng));
        return obj("bookingId", b.bookingId, "serviceTypeId", b.serviceTypeId, "serviceName", s == null ? "" : s.name,
                "customerLat", b.customerLat, "customerLng", b.customerLng, "distanceKm", km,
                "estimatedPrice", b.estimatedPrice, "address", b.address);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ── Earnings, wallet, notifications ──

    /** {paid, pending} sums of the worker's earning records. */
    private double[] earningSums(Worker w) {
        double paid = 0, pending = 0;
        for (Store.Earning e : store.data.earnings) {
            if (e.workerId != w.workerId) continue;
            if ("Paid".equals(e.status)) paid += e.amount;
            else if ("Pending".equals(e.status)) pending += e.amount;
        }
        return new double[] {round2(paid), round2(pending)};
    }

    private Map<String, Object> earnings(Worker w) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        String thisMonth = today.toString().substring(0, 7), lastMonth = today.minusMonths(1).toString().substring(0, 7);
        double thisSum = 0, lastSum = 0;
        List<Store.Earning> mine = new ArrayList<>();
        for (Store.Earning e : store.data.earnings) {
            if (e.workerId != w.workerId) continue;
            mine.add(e);
            if (e.date.startsWith(thisMonth)) thisSum += e.amount;
            if (e.date.startsWith(lastMonth)) lastSum += e.amount;
        }
        mine.sort(Comparator.comparing((Store.Earning e) -> e.date).reversed());
        List<Object> records = new ArrayList<>();
        for (Store.Earning e : mine) {
            records.add(obj("JobCode", e.jobCode, "Title", e.title, "Amount", e.amount, "Status", e.status,
                    "Date", e.date, "PaymentMode", e.paymentMode));
        }
        double[] sums = earningSums(w);
        return obj("totalEarned", sums[0], "pendingAmount", sums[1], "thisMonth", round2(thisSum),
                "lastMonth", round2(lastSum), "platformFee", store.data.settings.workerMonthlyFee,
                "feeStatus", w.feeStatus, "feeDueDate", w.feeDueDate, "records", records);
    }

    private Map<String, Object> wallet(Worker w) {
        int referrals = 0;
        for (Worker other : store.data.workers) if (w.referralCode != null && w.referralCode.equals(other.referredBy)) referrals++;
        return obj("referralCode", w.referralCode, "coins", w.coins, "totalReferrals", referrals);
    }

    private List<Object> withdrawals(Worker w) {
        List<Object> out = new ArrayList<>();
        for (int i = store.data.withdrawals.size() - 1; i >= 0; i--) {
            Store.Withdrawal x = store.data.withdrawals.get(i);
            if (x.workerId != w.workerId) continue;
            out.add(obj("withdrawalId", x.withdrawalId, "coinsRedeemed", x.coinsRedeemed, "amountRupees", x.amountRupees,
                    "status", x.status, "requestedAt", x.requestedAt, "processedAt", x.processedAt));
        }
        return out;
    }

    /** Redeems the whole coin balance to a UPI id. */
    private Object withdraw(Call c) {
        Worker w = c.worker;
        String upi = str(c.json(), "upiId");
        if (upi == null || !upi.trim().matches("[A-Za-z0-9._-]{2,}@[A-Za-z]{2,}")) return refused("Enter a valid UPI id");
        int min = store.data.settings.minWithdrawCoins;
        if (w.coins < min) return refused("You need at least " + min + " coins to withdraw");
        Store.Withdrawal x = new Store.Withdrawal();
        x.withdrawalId = store.nextId("withdrawal");
        x.workerId = w.workerId;
        x.coinsRedeemed = w.coins;
        x.amountRupees = round2(w.coins * store.data.settings.rupeesPerCoin);
        x.upiId = upi.trim();
        x.status = "Pending";
        x.requestedAt = Store.now();
        store.data.withdrawals.add(x);
        w.coins = 0;
        return ok(String.format(Locale.ROOT, "Withdrawal of ₹%.0f requested", x.amountRupees),
                obj("withdrawalId", x.withdrawalId, "coinsRedeemed", x.coinsRedeemed, "amountRupees", x.amountRupees));
    }

    private List<Object> notifications(Worker w) {
        List<Store.Notification> mine = new ArrayList<>();
        for (Store.Notification n : store.data.notifications) if (n.workerId == w.workerId) mine.add(n);
        mine.sort(Comparator.comparing((Store.Notification n) -> n.createdAt).reversed());
        List<Object> out = new ArrayList<>();
        for (Store.Notification n : mine) {
            out.add(obj("Id", n.id, "Title", n.title, "Body", n.body, "Type", n.type, "JobId", n.jobId,
                    "JobCode", n.jobCode, "IsRead", n.isRead, "CreatedAt", n.createdAt));
        }
        return out;
    }

    private Object markNotificationRead(Call c) {
        Store.Notification n = store.notification(c.id(0));
        if (n == null || n.workerId != c.worker.workerId) throw new Reply(404, "Notification not found");
        n.isRead = true;
        return ok("Marked as read", "Read");
    }

    // ── Partner jobs ──

    private Map<String, Object> partnerView(PartnerJob p, Worker w) {
        boolean mine = p.acceptedWorkerIds.contains(w.workerId);
        return obj("partnerJobPostId", p.partnerJobPostId, "jobCode", p.jobCode, "posterType", p.posterType,
                "posterName", p.posterName, "title", p.title, "description", p.description, "category", p.category,
                "siteAddress", p.siteAddress, "city", p.city, "wageAmount", p.wageAmount, "wageUnit", p.wageUnit,
                "workersNeeded", p.workersNeeded, "acceptedWorkers", p.acceptedWorkerIds.size(), "status", p.status,
                "workerStatus", mine ? "Accepted" : null, "startDate", p.startDate, "endDate", p.endDate,
                "createdAt", p.createdAt);
    }

    private List<Object> partnerJobs(Worker w, boolean mine) {
        List<Object> out = new ArrayList<>();
        for (PartnerJob p : store.data.partnerJobs) {
            boolean accepted = p.acceptedWorkerIds.contains(w.workerId);
            if (mine ? accepted : !accepted && "Open".equals(p.status)) out.add(partnerView(p, w));
        }
        return out;
    }

    private Object acceptPartnerJob(Call c) {
        Worker w = c.worker;
        PartnerJob p = store.partnerJob(c.id(0));
        if (p == null) throw new Reply(404, "Partner job not found");
        if (p.acceptedWorkerIds.contains(w.workerId)) throw new Reply(409, "You have already accepted this job");
        if (!"Open".equals(p.status) || p.acceptedWorkerIds.size() >= p.workersNeeded) {
            return refused("All places on this partner job are taken or it has closed");
        }
        if (w.isBanned || !w.isApproved) return refused("Your account cannot take jobs");
        p.acceptedWorkerIds.add(w.workerId);
        if (p.acceptedWorkerIds.size() >= p.workersNeeded) p.status = "Filled";
        return ok("Job accepted", partnerView(p, w));
    }

    // ── Vendor shops and orders ──

    private Map<String, Object> shopView(Shop s, Double distance) {
        return obj("vendorId", s.vendorId, "shopName", s.shopName, "ownerName", s.ownerName, "mobile", s.mobile,
                "gstNo", s.gstNo, "address", s.address, "description", s.description, "logoUrl", s.logoUrl,
                "isVerified", s.isVerified, "productCount", s.products.size(), "latitude", s.latitude,
                "longitude", s.longitude, "distanceKm", distance);
    }

    private Object searchShops(Call c) {
        String search = c.query("search");
        Double lat = parse(c.query("lat")), lng = parse(c.query("lng")), radius = parse(c.query("radiusKm"));
        String q = blank(search) ? null : search.trim().toLowerCase(Locale.ROOT);
        List<Object[]> found = new ArrayList<>();
        for (Shop s : store.data.shops) {
            if (!s.isActive || (q != null && !matches(s, q))) continue;
            Double km = null;
            if (lat != null && lng != null) {
                if (s.latitude == null || s.longitude == null) continue;
                km = round2(distanceKm(lat, lng, s.latitude, s.longitude));
                if (radius != null && radius > 0 && km > radius) continue;
            }
            found.add(new Object[] {s, km});
        }
        if (lat != null && lng != null) found.sort(Comparator.comparingDouble(o -> (Double) o[1]));
        List<Object> out = new ArrayList<>();
        for (Object[] o : found) out.add(shopView((Shop) o[0], (Double) o[1]));
        return ok("Shops", out);
    }

    private static Double parse(String s) {
        if (blank(s)) return null;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Reply(400, "Not a number: " + s);
        }
    }

    private static boolean matches(Shop s, String q) {
        for (String text : new String[] {s.shopName, s.ownerName, s.description, s.address}) {
            if (text != null && text.toLowerCase(Locale.ROOT).contains(q)) return true;
        }
        for (Product p : s.products) {
            if (p.name.toLowerCase(Locale.ROOT).contains(q) || (p.category != null && p.category.toLowerCase(Locale.ROOT).contains(q))) return true;
        }
        return false;
    }

    private Object shopDetail(Call c) {
        Shop s = store.shop(c.id(0));
        if (s == null) throw new Reply(404, "Shop not found");
        List<Object> products = new ArrayList<>();
        for (Product p : s.products) {
            products.add(obj("productId", p.productId, "name", p.name, "description", p.description, "price", p.price,
                    "unit", p.unit, "stockQty", p.stockQty, "imageUrl", p.imageUrl, "category", p.category));
        }
        return ok("Shop", obj("shop", shopView(s, null), "products", products));
    }

    private List<Object> orders(Worker w) {
        List<Object> out = new ArrayList<>();
        for (int i = store.data.orders.size() - 1; i >= 0; i--) {
            Order o = store.data.orders.get(i);
            if (o.workerId != w.workerId) continue;
            Shop s = store.shop(o.vendorId);
            out.add(obj("orderId", o.orderId, "shopName", s == null ? "" : s.shopName, "totalAmount", o.totalAmount,
                    "status", o.status, "paymentStatus", o.paymentStatus, "orderedAt", o.orderedAt));
        }
        return out;
    }

    /** Prices the cart from the shop's products and opens a payment order for the total. */
    private Object checkout(Call c) {
        JsonObject in = c.json();
        Double vendorId = num(in, "vendorId");
        Shop s = vendorId == null ? null : store.shop(vendorId.intValue());
        if (s == null) return refused("Shop not found");
        Map<Integer, Integer> quantities = new LinkedHashMap<>();
        JsonElement items = in.get("items");
        if (items != null && items.isJsonArray()) {
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                Double productId = num(item, "productId"), qty = num(item, "quantity");
                if (productId == null || qty == null || qty < 1) return refused("Each item needs a product and a quantity of at least 1");
                quantities.merge(productId.intValue(), qty.intValue(), Integer::sum);
            }
        }
        if (quantities.isEmpty()) return refused("Your cart is empty");
        Order o = new Order();
        double total = 0;
        for (Map.Entry<Integer, Integer> e : quantities.entrySet()) {
            Product p = product(s, e.getKey());
            if (p == null) return refused("Product " + e.getKey() + " is not sold by " + s.shopName);
            if (p.stockQty != null && p.stockQty < e.getValue()) return refused("Only " + p.stockQty + " " + p.unit + " of " + p.name + " in stock");
            Store.OrderLine line = new Store.OrderLine();
            line.productId = p.productId;
            line.quantity = e.getValue();
            line.price = p.price;
            o.items.add(line);
            total += p.price * e.getValue();
        }
        o.orderId = store.nextId("order");
        o.workerId = c.worker.workerId;
        o.vendorId = s.vendorId;
        o.totalAmount = round2(total);
        o.status = "Pending";
        o.paymentStatus = "Unpaid";
        o.rzpOrderId = Store.randomId("order_");
        o.deliveryAddress = str(in, "deliveryAddress");
        o.notes = str(in, "notes");
        o.orderedAt = Store.now();
        store.data.orders.add(o);
        return ok("Order created", obj("orderId", o.orderId, "rzpOrderId", o.rzpOrderId,
                "amount", (int) Math.round(o.totalAmount * 100), "currency", "INR",
                "keyId", store.data.settings.razorpayKeyId, "totalAmount", o.totalAmount));
    }

    private static Product product(Shop s, int productId) {
        for (Product p : s.products) if (p.productId == productId) return p;
        return null;
    }

    /** Marks the order paid when the payment names the payment order made at checkout. */
    private Object verifyPayment(Call c) {
        JsonObject in = c.json();
        Double orderId = num(in, "orderId");
        Order o = orderId == null ? null : store.order(orderId.intValue());
        if (o == null || o.workerId != c.worker.workerId) throw new Reply(404, "Order not found");
        if ("Paid".equals(o.paymentStatus)) return refused("This order is already paid");
        String rzpOrderId = str(in, "rzpOrderId"), paymentId = str(in, "rzpPaymentId");
        if (!o.rzpOrderId.equals(rzpOrderId) || blank(paymentId)) return refused("Payment does not match this order");
        o.paymentStatus = "Paid";
        o.status = "Confirmed";
        o.rzpPaymentId = paymentId;
        o.paidAt = Store.now();
        Shop s = store.shop(o.vendorId);
        for (Store.OrderLine line : o.items) {
            Product p = s == null ? null : product(s, line.productId);
            if (p != null && p.stockQty != null) p.stockQty = Math.max(0, p.stockQty - line.quantity);
        }
        return ok("Payment verified. Order placed.", obj("orderId", o.orderId, "status", o.status, "paymentStatus", o.paymentStatus));
    }

    // ── Chat and files ──

    private Map<String, Object> messageView(ChatMessage m) {
        return obj("messageId", m.messageId, "senderType", m.senderType, "messageText", m.messageText,
                "imageUrl", m.imageUrl, "isRead", m.isRead, "sentAt", m.sentAt);
    }

    /** The worker's thread with a shop (made on first use), or one of the worker's threads by chat id. */
    private Object chatThread(Call c) {
        int id = c.id(0);
        Worker w = c.worker;
        Chat chat;
        if (store.shop(id) != null) {
            chat = store.chatOf(w.workerId, id);
            if (chat == null) {
                chat = new Chat();
                chat.chatId = store.nextId("chat");
                chat.workerId = w.workerId;
                chat.vendorId = id;
                store.data.chats.add(chat);
            }
        } else {
            chat = store.chat(id);
            if (chat == null || chat.workerId != w.workerId) throw new Reply(404, "Chat not found");
        }
        List<Object> messages = new ArrayList<>();
        for (ChatMessage m : chat.messages) messages.add(messageView(m));
        for (ChatMessage m : chat.messages) if (!"Worker".equals(m.senderType)) m.isRead = true;
        return ok("Chat", obj("chatId", chat.chatId, "messages", messages));
    }

    private Object sendChatMessage(Call c) {
        Chat chat = store.chat(c.id(0));
        if (chat == null || chat.workerId != c.worker.workerId) throw new Reply(404, "Chat not found");
        JsonObject in = c.json();
        String text = str(in, "messageText"), image = str(in, "imageUrl");
        if (blank(text) && blank(image)) return refused("Message is empty");
        ChatMessage m = new ChatMessage();
        m.messageId = store.nextId("message");
        m.senderType = "Worker";
        m.messageText = blank(text) ? null : text.trim();
        m.imageUrl = blank(image) ? null : image.trim();
        m.sentAt = Store.now();
        chat.messages.add(m);
        return ok("Message sent", messageView(m));
    }

    private Object uploadChatImage(Call c) {
        Multipart.Part file = null;
        for (Multipart.Part p : c.parts()) if (p.fileName != null) file = p;
        if (file == null || file.bytes.length == 0) return refused("No image in the request");
        return ok("Image uploaded", obj("imageUrl", store(file, "chat")));
    }

    /** Keeps an uploaded file and returns the URL the stand-in serves it at. */
    private String store(Multipart.Part file, String prefix) {
        String ext = ".bin";
        String type = file.contentType;
        String fileName = file.fileName.toLowerCase(Locale.ROOT);
        if (fileName.endsWith(".png") || type.equals("image/png")) ext = ".png";
        else if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || type.equals("image/jpeg")) ext = ".jpg";
        else if (fileName.endsWith(".webp") || type.equals("image/webp")) ext = ".webp";
        if (type.contains("*") || type.startsWith("application/octet-stream")) {
            type = ext.equals(".png") ? "image/png" : ext.equals(".jpg") ? "image/jpeg" : ext.equals(".webp") ? "image/webp" : "application/octet-stream";
        }
        String name = prefix + "_" + Store.randomId("").toLowerCase(Locale.ROOT) + ext;
        store.uploads.put(name, new Store.Upload(type, file.bytes));
        return backend.baseUrl() + "uploads/" + name;
    }

    private Object download(Call c) {
        Store.Upload u = store.uploads.get(c.lastSegment());
        if (u == null) throw new Reply(404, "No such file");
        return StubBackend.bytes(u.contentType, u.bytes);
    }
}
