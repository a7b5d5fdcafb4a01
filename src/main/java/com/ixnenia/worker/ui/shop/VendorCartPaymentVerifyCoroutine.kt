/*
 * Asks the worker API to verify a finished payment, sending the activity's orderId with
 * rzpOrderId, razorpayPaymentId and rzpSignature under its Bearer token. Only a verified result
 * closes the activity with RESULT_OK and a paymentCompleted extra. Every other outcome just shows
 * a long toast that quotes razorpayPaymentId and leaves the activity open.
 */
package com.ixnenia.worker.ui.shop

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.ixnenia.worker.data.models.VendorVerifyPaymentRequest
import app.worker.network.ApiFactory

class VendorCartPaymentVerifyCoroutine(
    private val activity: VendorCartActivity,
    private val rzpOrderId: String,
    private val razorpayPaymentId: String?,
    private val rzpSignature: String
) {
    suspend operator fun invoke() {
        try {
            val workerApi = ApiFactory.getWorkerApi()
            // A null razorpayPaymentId is sent as an empty string.
            val response = activity.authToken.let { accessToken ->
                workerApi.verifyVendorPayment(
                    "Bearer ${accessToken}",
                    VendorVerifyPaymentRequest(
                        activity.orderId,
                        rzpOrderId,
                        razorpayPaymentId ?: "",
                        rzpSignature
                    )
                )
            }
            val apiResponse = response.body()
            // A 2xx reply with no body, or with success set to false, still counts as a failure.
            if (response.isSuccessful && apiResponse != null && apiResponse.success) {
                Toast.makeText(
                    activity,
                    apiResponse.message ?: "Payment successful! Order placed.",
                    Toast.LENGTH_LONG
                ).show()
                // Setting the result before finish() lets the caller read paymentCompleted=true.
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("paymentCompleted", true)
                )
                activity.finish()
            } else {
                Toast.makeText(
                    activity,
                    apiResponse?.message
                        ?: "Payment succeeded but verification failed. Contact support with payment ID: ${razorpayPaymentId}",
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (e: Exception) {
            // Thrown errors, such as network failures, land here, and no result is set.
            Toast.makeText(
                activity,
                "Payment succeeded but verify request failed (${e.message}). Contact support with payment ID: ${razorpayPaymentId}",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
