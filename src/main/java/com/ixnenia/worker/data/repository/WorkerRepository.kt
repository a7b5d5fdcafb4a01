/*
 * Turns calls to the worker backend into Kotlin Result values, so callers never see a thrown
 * exception. Most public methods pass a lambda to one of two wrappers. execute expects an
 * ApiResponse envelope and returns its data only when the HTTP status is 2xx and the success flag
 * is true. executeBody checks only the HTTP status and returns the whole body. Authenticated calls
 * send the token as "Bearer <token>". The FCM and photo methods do their own checks instead of
 * using the wrappers.
 */
package com.ixnenia.worker.data.repository

import app.worker.network.ApiFactory
import app.worker.network.WorkerApiService
import com.ixnenia.worker.data.models.ApiResponse
import com.ixnenia.worker.data.models.WorkerRegistrationRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File

/** The data-layer helpers name the repository by this name too. */
typealias WorkerDataRepository = WorkerRepository

class WorkerRepository {

    /**
     * Built once, when the repository is constructed, and shared by every method.
     */
    val api: WorkerApiService = ApiFactory.getWorkerApi()

    // ── Generic safe-call — handles ApiResponse.data contract ────────────────────
    suspend fun <T> execute(
        call: suspend () -> Response<ApiResponse<T>>
    ): Result<T?> {
        // Any exception thrown by the call, such as a network or parsing error, ends up in the
        // catch below as a failure.
        return try {
            val response = call()
            if (response.isSuccessful) {
                val body = response.body()
                // Both a null body and a false success flag lead to failure. A success can still
                // hold null data, which is why the result type is T?.
                if (body?.success == true) {
                    Result.success(body.data)
                } else {
                    Result.failure(Exception(body?.message ?: "Request failed"))
                }
            } else {
                // The error body is read as text and appended to the message. If there is no error
                // body, the message ends right after the colon, for example "Server error 404: ".
                Result.failure(Exception("Server error ${response.code()}: ${response.errorBody()?.string() ?: ""}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ── Generic safe-call — raw body check (no .data unwrapping) ─────────────────
    suspend fun <T> executeBody(
        call: suspend () -> Response<T>
    ): Result<T?> {
        return try {
            val response = call()
            // No envelope check is made here. A 2xx response with an empty body, such as a 204,
            // gives a success holding null.
            if (response.isSuccessful) Result.success(response.body())
            else Result.failure(Exception("Server error: ${response.code()}"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ── Fee order ─────────────────────────────────────────────────────────────────
    /** Creates the platform-fee payment order (payment/create-fee-order). */
    @JvmName("createFeeOrder")
    suspend fun createFeeOrder(token: String) = execute { FeeOrderFetcher(this, token)() }

    /**
     * The response is ignored and every exception is swallowed, so the caller gets no sign of
     * failure. updateFcmToken calls the same endpoint but reports the outcome.
     */
    suspend fun registerFcmToken(token: String, fcmToken: String) {
        try {
            api.registerDeviceToken("Bearer $token", fcmToken)
        } catch (_: Exception) { /* silent fail */ }
    }

    /**
     * Sends a refreshed FCM token to the backend.
     * Returns a Result describing the outcome.
     */
    suspend fun updateFcmToken(token: String, fcmToken: String): Result<Unit> {
        return try {
            val resp = api.registerDeviceToken("Bearer $token", fcmToken)
            if (resp.isSuccessful && resp.body()?.success == true) {
                Result.success(Unit)
            } else {
                // The message prefers the envelope's message, then the raw error body text, then
                // the fixed fallback. A 401 with no parsed body and no error body gives "HTTP 401
                // — FCM update failed".
                Result.failure(Exception(
                    "HTTP ${resp.code()} — ${resp.body()?.message ?: resp.errorBody()?.string() ?: "FCM update failed"}"
                ))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ── Jobs ──────────────────────────────────────────────────────────────────────
    @JvmName("fetchJobList")
    suspend fun fetchJobList(token: String)    = execute { WorkerJobsFetcher(this, token)() }
    suspend fun fetchJobDetail(token: String, jobId: Int) = execute { api.getJobDetail("Bearer $token", jobId) }
    suspend fun markNotificationRead(token: String, jobId: Int) = execute { DeleteWorkerItem(api, token, jobId) }
    /**
     * No bearer header is passed for this call, nor for fetchServicesByCategory, fetchConfig,
     * fetchPlatformSettings or register.
     */
    suspend fun login(mobile: String, password: String) = executeBody { LoginWorker(api, mobile, password) }

    // ── Payslips ──────────────────────────────────────────────────────────────────
    suspend fun getJobPaymentStatus(token: String, jobId: Int) = execute { FetchJobPaymentStatus(api, token, jobId) }

    // ── Earnings ──────────────────────────────────────────────────────────────────
    @JvmName("fetchEarnings")
    suspend fun fetchEarnings(token: String)   = execute { FetchEarningsSummary(api, token) }

    // ── Config ────────────────────────────────────────────────────────────────────
    @JvmName("fetchConfig")
    suspend fun fetchConfig()                  = execute { api.getCategories() }
    /**
     * Uses executeBody, so the settings body is returned as-is, with no check of a success flag.
     */
    suspend fun fetchPlatformSettings()        = executeBody { api.getPlatformSettings() }

    // ── Job history ───────────────────────────────────────────────────────────────
    suspend fun fetchJobHistory(token: String) = execute { FetchWorkerJobs(api, token) }

    // ── Team-scoped data ──────────────────────────────────────────────────────────
    suspend fun fetchProfile(token: String)       = execute { FetchWorkerProfile(api, token) }
    suspend fun fetchNotifications(token: String) = execute { FetchNotifications(api, token) }
    suspend fun fetchMyJobs(token: String)        = execute { FetchAvailableJobs(api, token) }
    suspend fun fetchServicesByCategory(categoryId: Int) = execute { FetchServicesByCategory(api, categoryId) }

    // ── Register ──────────────────────────────────────────────────────────────────
    suspend fun register(req: WorkerRegistrationRequest) = executeBody { RegisterWorker(api, req) }

    // ── OTP ───────────────────────────────────────────────────────────────────────
    suspend fun resendOtp(mobile: String)      = execute { ResendOtpCall2(this, mobile)() }

    // ── Issue reporting ───────────────────────────────────────────────────────────
    suspend fun submitReport(token: String, jobId: Int, action: String, rejectionReason: String?) =
        execute { SubmitJobAction(api, token, jobId, action, rejectionReason) }

    // ── Photo upload ──────────────────────────────────────────────────────────────
    /**
     * Uploads a photo file for a job as multipart form data, together with
     * its stage and note.
     * Returns the response data string on success.
     */
    suspend fun uploadPhoto(
        token: String,
        jobId: Int,
        file: File,
        stage: String,
        note: String
    ): Result<String?> {
        return try {
            val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            // The server receives the file under the form field "photo", with the file's own name
            // as its filename.
            val photoPart = MultipartBody.Part.createFormData("photo", file.name, requestBody)
            // Stage and note are sent as separate plain-text parts next to the photo.
            val stageBody = stage.toRequestBody("text/plain".toMediaTypeOrNull())
            val noteBody  = note.toRequestBody("text/plain".toMediaTypeOrNull())
            val response = api.uploadJobPhoto(
                "Bearer $token", jobId, photoPart, stageBody, noteBody
            )
            if (response.isSuccessful && response.body()?.success == true) {
                // If data is not a String, this cast throws, and the catch below turns that into a
                // failure.
                Result.success(response.body()?.data as String?)
            } else {
                // No HTTP code is included, so a non-2xx response with no parsed body just reads
                // "Upload failed".
                Result.failure(Exception(response.body()?.message ?: "Upload failed"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ── OTP verification ──────────────────────────────────────────────────────────
    @JvmName("verifyOtp")
    suspend fun verifyOtp(mobile: String, otp: String) =
        executeBody { OtpVerifyCall(this, mobile, otp)() }

    /**
     * Sends the job's new status with optional notes (jobs/status).
     */
    suspend fun updateJobStatus(
        token: String,
        jobId: Int,
        status: String,
        notes: String?
    ) = execute {
        // The repository itself is passed in, and whatever response is produced is unwrapped by
        // execute like the other envelope calls.
        JobStatusUpdateCall(this, token, jobId, status, notes)()
    }
}
