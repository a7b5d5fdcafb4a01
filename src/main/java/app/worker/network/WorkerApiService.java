/*
 * Declares the worker app's HTTP endpoints for Retrofit, grouped by the section comments. Each
 * method ends in a Continuation and returns Object, which is the shape Retrofit runs as a Kotlin
 * suspend call. Each result is wrapped in a retrofit2 Response, so HTTP error codes come back as a
 * Response to inspect rather than as an exception. Most payloads sit inside the generic
 * ApiResponse envelope; auth calls and platform settings use their own response types instead.
 */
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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from these annotations. No header is added for the whole
 * interface, so a protected call carries credentials only if the caller passes the Authorization
 * string. Per Retrofit, a null header value is left off the request.
 */
public interface WorkerApiService {
    // ── Auth ──
    @POST("auth/register")
    Object registerWorker(@Body WorkerRegistrationRequest workerRegistrationRequest, Continuation<? super Response<AuthResponse>> continuation);

    /**
     * Login and OTP verification both answer with AuthResponse, as registration does, so one
     * handler for the auth result can serve all three. None of the four auth calls takes an
     * Authorization header.
     */
    @POST("auth/login")
    Object login(@Body LoginRequest loginRequest, Continuation<? super Response<AuthResponse>> continuation);

    @POST("auth/verify-otp")
    Object verifyOtp(@Body OtpRequest otpRequest, Continuation<? super Response<AuthResponse>> continuation);

    /**
     * Resend returns only a message string inside the envelope, not an AuthResponse, so it yields
     * no auth result of its own.
     */
    @POST("auth/resend-otp")
    Object resendOtp(@Body ResendOtpRequest resendOtpRequest, Continuation<? super Response<ApiResponse<String>>> continuation);

    // ── Categories (public, no auth) ──
    @GET("categories")
    Object getCategories(Continuation<? super Response<ApiResponse<List<WorkerCategoryItem>>>> continuation);

    /**
     * The int category id fills the {categoryId} segment. Like getCategories, this call sends no
     * Authorization header, but its items come back as untyped Object elements that the caller
     * must interpret.
     */
    @GET("services-by-category/{categoryId}")
    Object getServicesByCategory(@Path("categoryId") int categoryId, Continuation<? super Response<ApiResponse<List<Object>>>> continuation);

    // ── FAQ ──
    @GET("faqs")
    Object getFaqs(@Header("Authorization") String authorization, Continuation<? super Response<ApiResponse<List<FaqItem>>>> continuation);

    // ── Platform settings ──
    @Headers("Cache-Control: no-cache")
    @GET("api/platform/settings")
    Object getPlatformSettings(Continuation<? super Response<PlatformSettingsResponse>> continuation);

    // ── Fee order ──
    @POST("api/payment/create-fee-order")
    Object createFeeOrder(@Header("Authorization") String authorization, Continuation<? super Response<ApiResponse<FeeOrderResult>>> continuation);

    // ── Profile & Status ──
    @GET("profile")
    Object getProfile(@Header("Authorization") String authorization, Continuation<? super Response<ApiResponse<WorkerProfile>>> continuation);

    /**
     * Going online sends a WorkerOnlineRequest body, while going offline needs only the header;
     * both reply with a message string.
     */
    @POST("status/online")
    Object setOnline(@Header("Authorization") String authorization, @Body WorkerOnlineRequest workerOnlineRequest, Continuation<? super Response<ApiResponse<String>>> continuation);

    @POST("status/offline")
    Object setOffline(@Header("Authorization") String authorization, Continuation<? super Response<ApiResponse<String>>> continuation);

    /**
     * Two device-token endpoints exist. This one posts a serialized DeviceTokenRequest body to
     * device-token, while registerDeviceToken posts a form field to device/token. They differ in
     * both path and encoding, so one cannot simply replace the other.
     */
    @POST("device-token")
    Object saveDeviceToken(@Header("Authorization") String authorization, @Body DeviceTokenRequest deviceTokenRequest, Continuation<? super Response<ApiResponse<String>>> continuation);

    @FormUrlEncoded
    @POST("device/token")
    Object registerDeviceToken(@Header("Authorization") String authorization, @Field("fcmToken") String fcmToken, Continuation<? super Response<ApiResponse<String>>> continuation);

    // ── Jobs ──
    @GET("jobs/available")
    Object getAvailableJobs(@Header("Authorization") String authorization, Continuation<? super Response<ApiResponse<List<WorkerJob>>>> continuation);

    /**
     * Available, own and history lists share the WorkerJob element type and differ only in path,
     * so the same parsing applies to each.
     */
    @GET("jobs/mine")
    Object getMyJobs(@Header("Authorization") String authorization, Continuation<? super Response<ApiResponse<List<WorkerJob>>>> continuation);

    @GET("jobs/history")
    Object getJobHistory(@Header("Authorization") String authorization, Continuation<? super Response<ApiResponse<List<WorkerJob>>>> continuation);

    /**
     * The int job id fills the {jobId} segment, and the reply uses WorkerJobDetail rather than the
     * list type WorkerJob.
     */
    @GET("jobs/{jobId}")
    Object getJobDetail(@Header("Authorization") String authorization, @Path("jobId") int jobId, Continuation<? super Response<ApiResponse<WorkerJobDetail>>> continuation);

    /**
     * Unlike the photo upload, the action and status paths carry no job id. The request body is
     * the only argument besides the header.
     */
    @POST("jobs/action")
    Object performJobAction(@Header("Authorization") String authorization, @Body JobActionRequest jobActionRequest, Continuation<? super Response<ApiResponse<String>>> continuation);

    @POST("jobs/status")
    Object updateJobStatus(@Header("Authorization") String authorization, @Body StatusUpdateRequest statusUpdateRequest, Continuation<? super Response<ApiResponse<String>>> continuation);

    @Multipart
    @POST("jobs/{jobId}/photo")
    Object uploadJobPhoto(@Header("Authorization") String authorization, @Path("jobId") int jobId, @Part MultipartBody.Part photo, @Part("stage") RequestBody stage, @Part("caption") RequestBody caption, Continuation<? super Response<ApiResponse<String>>> continuation);

    /**
     * Instant-job calls put the id into instant-jobs/{id}. Accept and verify-otp return a
     * WorkerActionStatus, while reject, arrived and start return only a message string.
     */
    @GET("instant-jobs/{id}")
    Object getInstantJobDetail(@Header("Authorization") String authorization, @Path("id") int id, Continuation<? super Response<ApiResponse<InstantJobDetail>>> continuation);

    @POST("instant-jobs/{id}/accept")
    Object acceptInstantJob(@Header("Authorization") String authorization, @Path("id") int id, Continuation<? super Response<ApiResponse<WorkerActionStatus>>> continuation);

    @POST("instant-jobs/{id}/reject")
    Object rejectInstantJob(@Header("Authorization") String authorization, @Path("id") int id, Continuation<? super Response<ApiResponse<String>>> continuation);

    @POST("instant-jobs/{id}/arrived")
    Object markInstantJobArrived(@Header("Authorization") String authorization, @Path("id") int id, Continuation<? super Response<ApiResponse<String>>> continuation);

    /**
     * The OTP goes in a WorkerVerifyOtpRequest body. This call is separate from auth/verify-otp,
     * which uses OtpRequest and needs no header.
     */
    @POST("instant-jobs/{id}/verify-otp")
    Object verifyInstantJobOtp(@Header("Authorization") String authorization, @Path("id") int id, @Body WorkerVerifyOtpRequest workerVerifyOtpRequest, Continuation<? super Response<ApiResponse<WorkerActionStatus>>> continuation);

    @POST("instant-jobs/{id}/start")
    Object startInstantJob(@Header("Authorization") String authorization, @Path("id") int id, Continuation<? super Response<ApiResponse<String>>> continuation);

    // ── Earnings ──
    @GET("earnings")
    Object getEarnings(@Header("Authorization") String authorization, Continuation<? super Response<ApiResponse<EarningsSummary>>> continuation);

    /**
     * Wallet balance, withdrawal history and new withdrawals are three separate calls. A
     * withdrawal posts a WorkerWithdrawRequest and returns a WithdrawalResult.
     */
    @GET("wallet")
    Object getWallet(@Header("Authorization") String authorization, Continuation<? super Response<ApiResponse<WorkerWallet>>> continuation);

    @GET("wallet/withdrawals")
    Object getWithdrawals(@Header("Authorization") String authorization, Continuation<? super Response<ApiResponse<List<WithdrawalRecord>>>> continuation);

    @POST("wallet/withdraw")
    Object requestWithdrawal(@Header("Authorization") String authorization, @Body WorkerWithdrawRequest workerWithdrawRequest, Continuation<? super Response<ApiResponse<WithdrawalResult>>> continuation);

    // ── Job payment ──
    @GET("jobs/{jobId}/payment")
    Object getJobPaymentStatus(@Header("Authorization") String authorization, @Path("jobId") int jobId, Continuation<? super Response<ApiResponse<JobPaymentStatus>>> continuation);

    // ── Notifications ──
    @GET("notifications")
    Object getNotifications(@Header("Authorization") String authorization, Continuation<? super Response<ApiResponse<List<WorkerNotification>>>> continuation);

    /**
     * Marks a notification read by putting its id in the path; no body is sent.
     */
    @POST("notifications/{id}/read")
    Object markNotificationRead(@Header("Authorization") String authorization, @Path("id") int id, Continuation<? super Response<ApiResponse<String>>> continuation);

    // ── Partner Jobs ──
    @GET("partner-jobs/available")
    Object getAvailablePartnerJobs(@Header("Authorization") String authorization, Continuation<? super Response<ApiResponse<List<PartnerWorkerJob>>>> continuation);

    /**
     * Partner jobs use their own PartnerWorkerJob type rather than WorkerJob. Accepting one
     * returns an untyped Object payload, whose shape the caller must handle.
     */
    @GET("partner-jobs/mine")
    Object getMyPartnerJobs(@Header("Authorization") String authorization, Continuation<? super Response<ApiResponse<List<PartnerWorkerJob>>>> continuation);

    @POST("partner-jobs/{id}/accept")
    Object acceptPartnerJob(@Header("Authorization") String authorization, @Path("id") int id, Continuation<? super Response<ApiResponse<Object>>> continuation);

    // ── Vendors ──
    @GET("/api/vendor/shops")
    Object searchVendorShops(@Header("Authorization") String authorization, @Query("search") String search, @Query("lat") Double lat, @Query("lng") Double lng, @Query("radiusKm") double radiusKm, Continuation<? super Response<ApiResponse<List<VendorShop>>>> continuation);

    /**
     * Vendor paths start with a slash, so Retrofit resolves them against the host root and drops
     * any path segment of the base URL. Relative paths such as api/platform/settings are appended
     * to the base URL's path instead. In searchVendorShops, a null search, lat or lng is left out
     * of the query, while the primitive radiusKm is always sent.
     */
    @GET("/api/vendor/shops/{vendorId}")
    Object getVendorShop(@Header("Authorization") String authorization, @Path("vendorId") int vendorId, Continuation<? super Response<ApiResponse<VendorDetail>>> continuation);

    /**
     * The orders list takes only the header, so which orders come back depends on the
     * Authorization value alone.
     */
    @GET("/api/vendor/orders")
    Object getVendorOrders(@Header("Authorization") String authorization, Continuation<? super Response<ApiResponse<List<VendorOrder>>>> continuation);

    /**
     * Checkout returns a VendorCheckoutResult. The separate verify-payment call posts a
     * VendorVerifyPaymentRequest and gets back an untyped Object payload.
     */
    @POST("/api/vendor/order/checkout")
    Object checkoutVendorOrder(@Header("Authorization") String authorization, @Body VendorCheckoutRequest vendorCheckoutRequest, Continuation<? super Response<ApiResponse<VendorCheckoutResult>>> continuation);

    @POST("/api/vendor/order/verify-payment")
    Object verifyVendorPayment(@Header("Authorization") String authorization, @Body VendorVerifyPaymentRequest vendorVerifyPaymentRequest, Continuation<? super Response<ApiResponse<Object>>> continuation);

    /**
     * The image must already be a named MultipartBody.Part, and the reply is a string-to-string
     * map that the caller reads keys from.
     */
    @Multipart
    @POST("/api/vendor/chat/upload-image")
    Object uploadChatImage(@Header("Authorization") String authorization, @Part MultipartBody.Part image, Continuation<? super Response<ApiResponse<Map<String, String>>>> continuation);

    /**
     * The chat thread is looked up by vendor id.
     */
    @GET("/api/vendor/chat/{vendorId}")
    Object getVendorChat(@Header("Authorization") String authorization, @Path("vendorId") int vendorId, Continuation<? super Response<ApiResponse<VendorChatThread>>> continuation);

    /**
     * Sending a message takes a chat id in the path, not the vendor id that getVendorChat takes,
     * so the two ids are not interchangeable.
     */
    @POST("/api/vendor/chat/{chatId}/message")
    Object sendChatMessage(@Header("Authorization") String authorization, @Path("chatId") int chatId, @Body VendorChatMessageRequest vendorChatMessageRequest, Continuation<? super Response<ApiResponse<Object>>> continuation);
}
