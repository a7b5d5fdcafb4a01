/*
 * State of the stand-in backend of the worker app, written for this project: the records the
 * stand-in keeps in memory, loaded at start from seed.json (a resource beside this package) and
 * changed only by the rules in Api and Hub. Field names are the seed file's keys; the JSON keys the
 * app reads are written by Api's views, not taken from these names.
 */
package stubs.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final class Settings {
        String shopName, shopPhone, shopAddress, minimumAppVersion, razorpayKeyId;
        double workerCommissionPct, platformCommissionPct, workerMonthlyFee;
        double paymentStage1Pct, paymentStage2Pct, paymentStage3Pct;
        int minWithdrawCoins;
        double rupeesPerCoin;
        int referralCoins;
    }

    static final class Category {
        int categoryId;
        String name, icon;
        List<Service> services = new ArrayList<>();
    }

    static final class Service {
        int serviceId;
        String name, description, unit;
        double basePrice;
        Integer durationMins;
    }

    static final class Worker {
        int workerId;
        String workerCode, fullName, mobile, password, email, aadhaarNo, address, profilePhoto;
        double dailyRate, rating;
        boolean isVerified, isApproved, isActive = true, isBanned;
        String joinDate, feeStatus = "Unpaid", feeDueDate = "";
        List<Integer> categoryIds = new ArrayList<>();
        List<Integer> serviceIds = new ArrayList<>();
        int coins;
        String referralCode, referredBy;
        /** Seeded session token, so a run can start signed in; login adds more. */
        String token;
        // Kept while running.
        boolean online;
        Double lat, lng;
        String lastSeenAt;
        Set<String> deviceTokens = new LinkedHashSet<>();
    }

    static final class Otp {
        String code;
        long expiresAt;
    }

    static final class JobItem {
        String description, materialType, color;
        double width, height, amount;
        int quantity;
    }

    static final class PaidStage {
        int stage;
        String paidDate;
    }

    static final class Photo {
        String url, stage, caption, uploadedAt;
    }

    static final class Job {
        int jobId;
        String jobCode, title, jobType, description, siteAddress, customerName, customerMobile;
        double totalAmount, workerPayment, advancePaid;
        String status, priority, estStartDate, estEndDate;
        Integer workerId;
        String workerStatus;
        String rejectionReason, notes, startedAt, completedAt;
        List<JobItem> items = new ArrayList<>();
        List<PaidStage> paidStages = new ArrayList<>();
        List<Photo> photos = new ArrayList<>();
    }

    static final class Booking {
        int bookingId;
        String bookingCode;
        int serviceTypeId;
        String customerName, customerMobile, address, landmark;
        double customerLat, customerLng, estimatedPrice;
        Double finalPrice;
        String paymentStatus, paymentShortUrl;
        String otp, status;
        Integer workerId;
        String createdAt, acceptedAt, arrivedAt, otpVerifiedAt, startedAt, workEndedAt, completedAt, cancelledAt;
        Set<Integer> offeredTo = new LinkedHashSet<>();
        Set<Integer> declinedBy = new LinkedHashSet<>();
        Double workerLat, workerLng;
    }

    static final class Earning {
        int workerId;
        String jobCode, title, status, date, paymentMode;
        double amount;
    }

    static final class Withdrawal {
        int withdrawalId, workerId, coinsRedeemed;
        double amountRupees;
        String upiId, status, requestedAt, processedAt;
    }

    static final class Notification {
        int id, workerId;
        String title, body, type, jobCode, createdAt;
        Integer jobId;
        boolean isRead;
    }

    static final class Faq {
        int id, sortOrder;
        String question, answer;
    }

    static final class PartnerJob {
        int partnerJobPostId;
        String jobCode, posterType, posterName, title, description, category, siteAddress, city;
        double wageAmount;
        String wageUnit = "Per day";
        int workersNeeded = 1;
        String status = "Open", startDate, endDate, createdAt;
        List<Integer> acceptedWorkerIds = new ArrayList<>();
    }

    static final class Product {
        int productId;
        String name, description, unit = "piece", imageUrl, category;
        double price;
        Integer stockQty;
    }

    static final class Shop {
        int vendorId;
        String shopName, ownerName, mobile, gstNo, address, description, logoUrl;
        boolean isVerified, isActive = true;
        Double latitude, longitude;
        List<Product> products = new ArrayList<>();
    }

    static final class OrderLine {
        int productId, quantity;
        double price;
    }

    static final class Order {
        int orderId, workerId, vendorId;
        List<OrderLine> items = new ArrayList<>();
        double totalAmount;
        String status, paymentStatus, rzpOrderId, rzpPaymentId, deliveryAddress, notes, orderedAt, paidAt;
    }

    static final class FeeOrder {
        String orderId;
        int workerId, amountPaise;
        String createdAt;
    }

    static final class ChatMessage {
        int messageId;
        String senderType, messageText, imageUrl, sentAt;
        boolean isRead;
    }

    static final class Chat {
        int chatId, workerId, vendorId;
        List<ChatMessage> messages = new ArrayList<>();
    }

    static final class Upload {
        final String contentType;
        final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The seed file's shape. */
    static final class Seed {
        Settings settings;
        List<Category> categories = new ArrayList<>();
        List<Worker> workers = new ArrayList<>();
        List<Job> jobs = new ArrayList<>();
        List<Booking> bookings = new ArrayList<>();
        List<Earning> earnings = new ArrayList<>();
        List<Withdrawal> withdrawals = new ArrayList<>();
        List<Notification> notifications = new ArrayList<>();
        List<Faq> faqs = new ArrayList<>();
        List<PartnerJob> partnerJobs = new ArrayList<>();
        List<Shop> shops = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Chat> chats = new ArrayList<>();
    }

    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final SecureRandom RANDOM = new SecureRandom();

    Seed data;
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    final List<FeeOrder> feeOrders = new ArrayList<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();

    private Store(Seed data) {
        this.data = data;
        for (Worker w : data.workers) {
            if (w.token != null && !w.token.isEmpty()) tokens.put(w.token, w.workerId);
        }
    }

    /** Back to the seed: every record as the seed file has it, only the seeded sessions. */
    void reset() {
        Store fresh = load();
        data = fresh.data;
        tokens.clear();
        tokens.putAll(fresh.tokens);
        otps.clear();
        feeOrders.clear();
        uploads.clear();
        lastIds.clear();
    }

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            return new Store(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    // ── Ids, times, codes ──

    /** Next id of a kind: one more than the largest id seeded or made so far. */
    int nextId(String kind) {
        int max = lastIds.computeIfAbsent(kind, k -> seededMax(k));
        lastIds.put(kind, max + 1);
        return max + 1;
    }

    private int seededMax(String kind) {
        int max = 0;
        switch (kind) {
            case "worker": for (Worker w : data.workers) max = Math.max(max, w.workerId); break;
            case "booking": for (Booking b : data.bookings) max = Math.max(max, b.bookingId); break;
            case "withdrawal": for (Withdrawal w : data.withdrawals) max = Math.max(max, w.withdrawalId); break;
            case "order": for (Order o : data.orders) max = Math.max(max, o.orderId); break;
            case "chat": for (Chat c : data.chats) max = Math.max(max, c.chatId); break;
            case "message":
                for (Chat c : data.chats) for (ChatMessage m : c.messages) max = Math.max(max, m.messageId);
                break;
            default: throw new IllegalArgumentException(kind);
        }
        return max;
    }

    static String now() {
        return ISO.format(Instant.now());
    }

    static String today() {
        return Instant.now().atZone(ZoneOffset.UTC).toLocalDate().toString();
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static String randomId(String prefix) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder(prefix);
        for (int i = 0; i < 14; i++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return sb.toString();
    }

    // ── Look-ups ──

    Worker workerById(int id) {
        for (Worker w : data.workers) if (w.workerId == id) return w;
        return null;
    }

    Worker workerByMobile(String mobile) {
        for (Worker w : data.workers) if (w.mobile.equals(mobile)) return w;
        return null;
    }

    Worker workerByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : workerById(id);
    }

    String issueToken(Worker w) {
        String token = randomId("tok_");
        tokens.put(token, w.workerId);
        return token;
    }

    Category category(int id) {
        for (Category c : data.categories) if (c.categoryId == id) return c;
        return null;
    }

    Service service(int id) {
        for (Category c : data.categories) for (Service s : c.services) if (s.serviceId == id) return s;
        return null;
    }

    Category categoryOfService(int serviceId) {
        for (Category c : data.categories) for (Service s : c.services) if (s.serviceId == serviceId) return c;
        return null;
    }

    Job job(int id) {
        for (Job j : data.jobs) if (j.jobId == id) return j;
        return null;
    }

    Booking booking(int id) {
        for (Booking b : data.bookings) if (b.bookingId == id) return b;
        return null;
    }

    PartnerJob partnerJob(int id) {
        for (PartnerJob p : data.partnerJobs) if (p.partnerJobPostId == id) return p;
        return null;
    }

    Shop shop(int id) {
        for (Shop s : data.shops) if (s.vendorId == id && s.isActive) return s;
        return null;
    }

    Order order(int id) {
        for (Order o : data.orders) if (o.orderId == id) return o;
        return null;
    }

    Chat chat(int id) {
        for (Chat c : data.chats) if (c.chatId == id) return c;
        return null;
    }

    Chat chatOf(int workerId, int vendorId) {
        for (Chat c : data.chats) if (c.workerId == workerId && c.vendorId == vendorId) return c;
        return null;
    }

    Notification notification(int id) {
        for (Notification n : data.notifications) if (n.id == id) return n;
        return null;
    }
}
