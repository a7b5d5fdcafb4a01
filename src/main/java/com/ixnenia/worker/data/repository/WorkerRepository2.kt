package com.ixnenia.worker.data.repository

import app.worker.network.ApiFactory
import com.ixnenia.worker.data.models.ApiResponse
import retrofit2.Response

class WorkerRepository {

    private val api = ApiFactory.workerApi

    suspend fun acceptJob(token: String, jobId: Int): Result<Unit> = executeRequest {
        api.acceptJob("Bearer $token", jobId)
    }

    suspend fun declineJob(token: String, jobId: Int): Result<Unit> = executeRequest {
        api.declineJob("Bearer $token", jobId)
    }

    /**
     * Same checks as executeRequest, but returns the payload.
     */
    suspend fun loadJob(token: String, jobId: Int): Result<InstantJobDetail> {
        val res = try {
            api.getInstantJobDetail("Bearer $token", jobId)
        } catch (e: Exception) {
            return Result.failure(e)
        }

        return try {
            if (res.isSuccessful && res.body()?.success == true) {
                // If success is true but data is null, !! throws and the catch below makes it a
                // failure.
                Result.success(res.body()!!.data!!)
            } else {
                val error = res.body()?.message ?: "Could not load job"
                Result.failure(Exception(error))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun logout(token: String): Result<Unit> = executeRequest {
        api.logout("Bearer $token")
    }

    suspend fun updateLocation(token: String, latitude: Double, longitude: Double): Result<Unit> =
        executeRequest {
            api.updateLocation(
                "Bearer $token",
                LocationUpdatePayload(locationLat = latitude, locationLng = longitude)
            )
        }

    suspend fun changePassword(token: String, password: String): Result<Unit> = executeRequest {
        api.changePassword("Bearer $token", ChangePasswordPayload(password = password))
    }

    suspend fun startJob(token: String, jobId: Int): Result<Unit> = executeRequest {
        api.startJob("Bearer $token", jobId)
    }

    /**
     * Folds one call into a Result: thrown errors, non-2xx replies and bodies without success ==
     * true all become failures.
     */
    private suspend fun executeRequest(
        request: suspend () -> Response<ApiResponse<Unit>>
    ): Result<Unit> {
        // An exception here (no connection, timeout, unreadable body) returns at once, before any
        // response is inspected.
        val res = try {
            request()
        } catch (e: Exception) {
            return Result.failure(e)
        }

        return try {
            if (res.isSuccessful && res.body()?.success == true) {
                Result.success(Unit)
            } else {
                // Retrofit leaves body() null on non-2xx replies, so those get "Request failed",
                // not a server message.
                val error = res.body()?.message ?: "Request failed"
                Result.failure(Exception(error))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun cancelJob(token: String, jobId: Int): Result<Unit> = executeRequest {
        api.cancelJob("Bearer $token", jobId)
    }
    
    suspend fun verifyOtp(token: String, jobId: Int, otp: String): Result<Unit> {
        return executeRequest {
            api.verifyJobOtp("Bearer $token", jobId, VerifyOtpPayload(otp = otp))
        }
    }
}
