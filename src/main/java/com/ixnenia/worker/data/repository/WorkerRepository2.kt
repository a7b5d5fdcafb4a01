/*
 * Turns worker API requests into Kotlin Result values. Most actions build a call object from this
 * repository and the caller's token, and hand it to executeRequest, which reduces the outcome to
 * Result<Unit>. loadJob makes the same success check but keeps the body's data. A failure carries
 * the body's message or a fixed fallback text.
 */
package com.ixnenia.worker.data.repository

import app.worker.network.ApiFactory
import app.worker.network.WorkerApiService
import com.ixnenia.worker.data.models.InstantJobDetail
import com.ixnenia.worker.data.models.ApiResponse
import kotlinx.coroutines.CancellationException
import retrofit2.Response

class WorkerRepository2 {

    /**
     * Created once for each repository instance; loadJob calls it directly.
     */
    val api: WorkerApiService = ApiFactory.getWorkerApi()

    suspend fun acceptJob(token: String, bookingId: Int): Result<Unit> = executeRequest {
        // Each action builds a new call object and invokes it at once inside executeRequest's
        // lambda.
        WorkerRequestsCall(this, token, bookingId)()
    }

    /** Marks the worker arrived at the booking (instant-jobs/{id}/arrived). */
    suspend fun markArrived(token: String, jobId: Int): Result<Unit> = executeRequest {
        WorkerActionCall(this, token, jobId)()
    }

    suspend fun loadJob(token: String, jobId: Int): Result<InstantJobDetail> {
        val res = try {
            api.getInstantJobDetail("Bearer $token", jobId)
        } catch (e: Exception) {
            return Result.failure(e)
        }

        return try {
            if (res.isSuccessful && res.body()?.success == true) {
                // This sits inside the try, so a success response whose data is null throws here
                // and comes back as a failure.
                Result.success(res.body()!!.data!!)
            } else {
                val error = res.body()?.message ?: "Could not load job"
                Result.failure(Exception(error))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /** Takes the worker offline (status/offline). */
    suspend fun goOffline(token: String): Result<Unit> = executeRequest {
        AuthenticatedCall2(this, token)()
    }

    suspend fun updateLocation(token: String, latitude: Double, longitude: Double): Result<Unit> =
        executeRequest {
            WorkerOnlineCall(this, token, latitude, longitude)()
        }

    @JvmName("registerDeviceToken")
    suspend fun registerDeviceToken(token: String, deviceToken: String): Result<Unit> = executeRequest {
        DeviceTokenRegisterCall(this, token, deviceToken)()
    }

    /** Rejects the offered booking (instant-jobs/{id}/reject). */
    @JvmName("rejectJob")
    suspend fun rejectJob(token: String, bookingId: Int): Result<Unit> = executeRequest {
        BookingDetailsCall2(this, token, bookingId)()
    }

    /**
     * The body's data of type T is dropped, so callers learn only whether the request succeeded.
     */
    @JvmName("executeRequest")
    suspend fun <T> executeRequest(
        request: suspend () -> Response<ApiResponse<T>>
    ): Result<Unit> {
        // An exception here (no connection, timeout, unreadable body) returns at once, before any
        // response is inspected. Cancellation is not a failure: it goes on to the caller's coroutine.
        val res = try {
            request()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return Result.failure(e)
        }

        return try {
            // Both checks are needed, because a 2xx response can still report success false, and
            // that counts as a failure.
            if (res.isSuccessful && res.body()?.success == true) {
                Result.success(Unit)
            } else {
                // For a non-2xx status Retrofit's body() is null, so the message is then the
                // fallback; only a 2xx response with success false carries the server's message.
                val error = res.body()?.message ?: "Request failed"
                Result.failure(Exception(error))
            }
        } catch (e: Exception) {
            // Anything thrown while the response is read is also returned as a failure.
            Result.failure(e)
        }
    }

    /** Starts the work on the booking (instant-jobs/{id}/start). */
    @JvmName("startJob")
    suspend fun startJob(token: String, jobId: Int): Result<Unit> = executeRequest {
        BookingRequestCall(this, token, jobId)()
    }
    
    /**
     * The otp is passed through as given, with no format check here.
     */
    @JvmName("verifyOtp")
    suspend fun verifyOtp(token: String, jobId: Int, otp: String): Result<Unit> {
        return executeRequest {
            WorkerVerifyOtpCall(this, token, jobId, otp)()
        }
    }
}
