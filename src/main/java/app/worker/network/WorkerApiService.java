package app.worker.network;

import com.ixnenia.worker.data.models.ApiResponse;
import com.ixnenia.worker.data.models.AuthResponse;
import com.ixnenia.worker.data.models.DeviceTokenRequest;
import com.ixnenia.worker.data.models.EarningsSummary;
import com.ixnenia.worker.data.models.FaqItem;
import com.ixnenia.worker.data.models.FeeOrderResult;
import com.ixnenia.worker.data.models.InstantJobDetail;
import com.ixnenia.worker.data.models.JobActionRequest;
import com.ixnenia.worker.data.models.JobPaymentStatus;
import com.ixnenia.worker.data.models.LoginRequest;
import com.ixnenia.worker.data.models.OtpRequest;
import com.ixnenia.worker.data.models.PartnerWorkerJob;
import com.ixnenia.worker.data.models.PlatformSettingsResponse;
import com.ixnenia.worker.data.models.ResendOtpRequest;
import com.ixnenia.worker.data.models.StatusUpdateRequest;
import com.ixnenia.worker.data.models.VendorChatMessageRequest;
import com.ixnenia.worker.data.models.VendorChatThread;
import com.ixnenia.worker.data.models.VendorCheckoutRequest;
import com.ixnenia.worker.data.models.VendorCheckoutResult;
import com.ixnenia.worker.data.models.VendorDetail;
import com.ixnenia.worker.data.models.VendorOrder;
import com.ixnenia.worker.data.models.VendorShop;
import com.ixnenia.worker.data.models.VendorVerifyPaymentRequest;
import com.ixnenia.worker.data.models.WithdrawalRecord;
import com.ixnenia.worker.data.models.WithdrawalResult;
import com.ixnenia.worker.data.models.WorkerActionStatus;
import com.ixnenia.worker.data.models.WorkerCategoryItem;
import com.ixnenia.worker.data.models.WorkerJob;
import com.ixnenia.worker.data.models.WorkerJobDetail;
import com.ixnenia.worker.data.models.WorkerNotification;
import com.ixnenia.worker.data.models.WorkerOnlineRequest;
import com.ixnenia.worker.data.models.WorkerProfile;
import com.ixnenia.worker.data.models.WorkerRegistrationRequest;
import com.ixnenia.worker.data.models.WorkerVerifyOtpRequest;
import com.ixnenia.worker.data.models.WorkerWallet;
import com.ixnenia.worker.data.models.WorkerWithdrawRequest;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.B_2;
import okhttp3.K_2;

import retrofit2.Y_2;

import s3.a_2;
import s3.c_2;
import s3.e_2;
import s3.f_2;
import s3.i_2;
import s3.k_2;
import s3.l_2;
import s3.o_2;
import s3.q_2;
import s3.s_2;
import s3.t_2;

/**
 * Every method takes a Kotlin Continuation last and returns Object, so it runs as a suspending
 * function and the typed result arrives through the continuation. Calls with an Authorization
 * parameter pass that string exactly as given, and nothing here adds a prefix to it.
 */
public interface WorkerApiService {
    // ── Auth ──
    @o_2("auth/register")
    Object registerWorker(@a_2 WorkerRegistrationRequest workerRegistrationRequest, Continuation<? super Y_2<AuthResponse>> continuation);

    /**
     * Login, OTP check and registration send no token and all return AuthResponse. Resending an
     * OTP returns only a string result.
     */
    @o_2("auth/login")
    Object login(@a_2 LoginRequest loginRequest, Continuation<? super Y_2<AuthResponse>> continuation);

    @o_2("auth/verify-otp")
    Object verifyOtp(@a_2 OtpRequest otpRequest, Continuation<? super Y_2<AuthResponse>> continuation);

    @o_2("auth/resend-otp")
    Object resendOtp(@a_2 ResendOtpRequest resendOtpRequest, Continuation<? super Y_2<ApiResponse<String>>> continuation);

    // ── Categories (public, no auth) ──
    @f_2("categories")
    Object getCategories(Continuation<? super Y_2<ApiResponse<List<WorkerCategoryItem>>>> continuation);

    /**
     * Items come back as raw Object values, so callers have to inspect each entry rather than rely
     * on a model type.
     */
    @f_2("services-by-category/{categoryId}")
    Object getServicesByCategory(@s_2("categoryId") int categoryId, Continuation<? super Y_2<ApiResponse<List<Object>>>> continuation);

    // ── FAQ ──
    @f_2("faqs")
    Object getFaqs(@i_2("Authorization") String authorization, Continuation<? super Y_2<ApiResponse<List<FaqItem>>>> continuation);

    // ── Platform settings ──
    @k_2("Cache-Control: no-cache")
    @f_2("api/platform/settings")
    Object getPlatformSettings(Continuation<? super Y_2<PlatformSettingsResponse>> continuation);

    // ── Fee order ──
    @o_2("api/payment/create-fee-order")
    Object createFeeOrder(@i_2("Authorization") String authorization, Continuation<? super Y_2<ApiResponse<FeeOrderResult>>> continuation);

    // ── Profile & Status ──
    @f_2("profile")
    Object getProfile(@i_2("Authorization") String authorization, Continuation<? super Y_2<ApiResponse<WorkerProfile>>> continuation);

    /**
     * Only going online sends a body. setOffline sends nothing but the token.
     */
    @o_2("status/online")
    Object setOnline(@i_2("Authorization") String authorization, @a_2 WorkerOnlineRequest workerOnlineRequest, Continuation<? super Y_2<ApiResponse<String>>> continuation);

    @o_2("status/offline")
    Object setOffline(@i_2("Authorization") String authorization, Continuation<? super Y_2<ApiResponse<String>>> continuation);

    /**
     * Sends the token inside a DeviceTokenRequest body to "device-token".
     */
    @o_2("device-token")
    Object saveDeviceToken(@i_2("Authorization") String authorization, @a_2 DeviceTokenRequest deviceTokenRequest, Continuation<? super Y_2<ApiResponse<String>>> continuation);

    /**
     * Differs from saveDeviceToken in its path ("device/token") and in passing the token as a
     * plain String named "fcmToken". The two calls are not interchangeable.
     */
    @e_2
    @o_2("device/token")
    Object registerDeviceToken(@i_2("Authorization") String authorization, @c_2("fcmToken") String fcmToken, Continuation<? super Y_2<ApiResponse<String>>> continuation);

    // ── Jobs ──
    @f_2("jobs/available")
    Object getAvailableJobs(@i_2("Authorization") String authorization, Continuation<? super Y_2<ApiResponse<List<WorkerJob>>>> continuation);

    /**
     * Returns the same list type as the available-jobs call, so only the path tells the lists
     * apart.
     */
    @f_2("jobs/mine")
    Object getMyJobs(@i_2("Authorization") String authorization, Continuation<? super Y_2<ApiResponse<List<WorkerJob>>>> continuation);

    @f_2("jobs/history")
    Object getJobHistory(@i_2("Authorization") String authorization, Continuation<? super Y_2<ApiResponse<List<WorkerJob>>>> continuation);

    @f_2("jobs/{jobId}")
    Object getJobDetail(@i_2("Authorization") String authorization, @s_2("jobId") int jobId, Continuation<? super Y_2<ApiResponse<WorkerJobDetail>>> continuation);

    /**
     * Unlike the instant-job calls, no id appears in the path, so the body alone identifies the
     * job.
     */
    @o_2("jobs/action")
    Object performJobAction(@i_2("Authorization") String authorization, @a_2 JobActionRequest jobActionRequest, Continuation<? super Y_2<ApiResponse<String>>> continuation);

    @o_2("jobs/status")
    Object updateJobStatus(@i_2("Authorization") String authorization, @a_2 StatusUpdateRequest statusUpdateRequest, Continuation<? super Y_2<ApiResponse<String>>> continuation);

    /**
     * The photo part has no name of its own, while stage and caption are named parts of another
     * type. All three go in one request.
     */
    @l_2
    @o_2("jobs/{jobId}/photo")
    Object uploadJobPhoto(@i_2("Authorization") String authorization, @s_2("jobId") int jobId, @q_2 B_2 photo, @q_2("stage") K_2 stage, @q_2("caption") K_2 caption, Continuation<? super Y_2<ApiResponse<String>>> continuation);

    @f_2("instant-jobs/{id}")
    Object getInstantJobDetail(@i_2("Authorization") String authorization, @s_2("id") int id, Continuation<? super Y_2<ApiResponse<InstantJobDetail>>> continuation);

    /**
     * Accept and OTP verification return a WorkerActionStatus. The other instant-job steps return
     * only a string.
     */
    @o_2("instant-jobs/{id}/accept")
    Object acceptInstantJob(@i_2("Authorization") String authorization, @s_2("id") int id, Continuation<? super Y_2<ApiResponse<WorkerActionStatus>>> continuation);

    @o_2("instant-jobs/{id}/reject")
    Object rejectInstantJob(@i_2("Authorization") String authorization, @s_2("id") int id, Continuation<? super Y_2<ApiResponse<String>>> continuation);

    @o_2("instant-jobs/{id}/arrived")
    Object markInstantJobArrived(@i_2("Authorization") String authorization, @s_2("id") int id, Continuation<? super Y_2<ApiResponse<String>>> continuation);

    /**
     * The OTP travels in the body and the job id in the path.
     */
    @o_2("instant-jobs/{id}/verify-otp")
    Object verifyInstantJobOtp(@i_2("Authorization") String authorization, @s_2("id") int id, @a_2 WorkerVerifyOtpRequest workerVerifyOtpRequest, Continuation<? super Y_2<ApiResponse<WorkerActionStatus>>> continuation);

    @o_2("instant-jobs/{id}/start")
    Object startInstantJob(@i_2("Authorization") String authorization, @s_2("id") int id, Continuation<? super Y_2<ApiResponse<String>>> continuation);

    // ── Earnings ──
    @f_2("earnings")
    Object getEarnings(@i_2("Authorization") String authorization, Continuation<? super Y_2<ApiResponse<EarningsSummary>>> continuation);

    @f_2("wallet")
    Object getWallet(@i_2("Authorization") String authorization, Continuation<? super Y_2<ApiResponse<WorkerWallet>>> continuation);

    @f_2("wallet/withdrawals")
    Object getWithdrawals(@i_2("Authorization") String authorization, Continuation<? super Y_2<ApiResponse<List<WithdrawalRecord>>>> continuation);

    /**
     * Returns a WithdrawalResult. Past withdrawals are read separately through getWithdrawals.
     */
    @o_2("wallet/withdraw")
    Object requestWithdrawal(@i_2("Authorization") String authorization, @a_2 WorkerWithdrawRequest workerWithdrawRequest, Continuation<? super Y_2<ApiResponse<WithdrawalResult>>> continuation);

    // ── Job payment ──
    @f_2("jobs/{jobId}/payment")
    Object getJobPaymentStatus(@i_2("Authorization") String authorization, @s_2("jobId") int jobId, Continuation<? super Y_2<ApiResponse<JobPaymentStatus>>> continuation);

    // ── Notifications ──
    @f_2("notifications")
    Object getNotifications(@i_2("Authorization") String authorization, Continuation<? super Y_2<ApiResponse<List<WorkerNotification>>>> continuation);

    /**
     * The notification id goes in the path, and no body is sent.
     */
    @o_2("notifications/{id}/read")
    Object markNotificationRead(@i_2("Authorization") String authorization, @s_2("id") int id, Continuation<? super Y_2<ApiResponse<String>>> continuation);

    // ── Partner Jobs ──
    @f_2("partner-jobs/available")
    Object getAvailablePartnerJobs(@i_2("Authorization") String authorization, Continuation<? super Y_2<ApiResponse<List<PartnerWorkerJob>>>> continuation);

    @f_2("partner-jobs/mine")
    Object getMyPartnerJobs(@i_2("Authorization") String authorization, Continuation<? super Y_2<ApiResponse<List<PartnerWorkerJob>>>> continuation);

    /**
     * The result is an untyped Object, so callers cannot rely on a model class here.
     */
    @o_2("partner-jobs/{id}/accept")
    Object acceptPartnerJob(@i_2("Authorization") String authorization, @s_2("id") int id, Continuation<? super Y_2<ApiResponse<Object>>> continuation);

    // ── Vendors ──
    @f_2("/api/vendor/shops")
    Object searchVendorShops(@i_2("Authorization") String authorization, @t_2("search") String search, @t_2("lat") Double lat, @t_2("lng") Double lng, @t_2("radiusKm") double radiusKm, Continuation<? super Y_2<ApiResponse<List<VendorShop>>>> continuation);

    /**
     * Vendor paths begin with "/" and the other calls do not, so keep that difference when adding
     * or moving vendor calls. In searchVendorShops, lat and lng are boxed and may be null, but
     * radiusKm is a primitive and always has a value.
     */
    @f_2("/api/vendor/shops/{vendorId}")
    Object getVendorShop(@i_2("Authorization") String authorization, @s_2("vendorId") int vendorId, Continuation<? super Y_2<ApiResponse<VendorDetail>>> continuation);

    @f_2("/api/vendor/orders")
    Object getVendorOrders(@i_2("Authorization") String authorization, Continuation<? super Y_2<ApiResponse<List<VendorOrder>>>> continuation);

    /**
     * Checkout returns a VendorCheckoutResult. Payment verification is a separate call with its
     * own request body.
     */
    @o_2("/api/vendor/order/checkout")
    Object checkoutVendorOrder(@i_2("Authorization") String authorization, @a_2 VendorCheckoutRequest vendorCheckoutRequest, Continuation<? super Y_2<ApiResponse<VendorCheckoutResult>>> continuation);

    @o_2("/api/vendor/order/verify-payment")
    Object verifyVendorPayment(@i_2("Authorization") String authorization, @a_2 VendorVerifyPaymentRequest vendorVerifyPaymentRequest, Continuation<? super Y_2<ApiResponse<Object>>> continuation);

    /**
     * The image part is unnamed. The reply is a plain string map rather than a model.
     */
    @l_2
    @o_2("/api/vendor/chat/upload-image")
    Object uploadChatImage(@i_2("Authorization") String authorization, @q_2 B_2 image, Continuation<? super Y_2<ApiResponse<Map<String, String>>>> continuation);

    /**
     * Threads are fetched by vendorId, but messages are posted by chatId, so the two ids are
     * separate parameters.
     */
    @f_2("/api/vendor/chat/{vendorId}")
    Object getVendorChat(@i_2("Authorization") String authorization, @s_2("vendorId") int vendorId, Continuation<? super Y_2<ApiResponse<VendorChatThread>>> continuation);

    @o_2("/api/vendor/chat/{chatId}/message")
    Object sendChatMessage(@i_2("Authorization") String authorization, @s_2("chatId") int chatId, @a_2 VendorChatMessageRequest vendorChatMessageRequest, Continuation<? super Y_2<ApiResponse<Object>>> continuation);
}
