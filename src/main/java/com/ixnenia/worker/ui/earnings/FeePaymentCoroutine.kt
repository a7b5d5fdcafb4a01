/*
 * Requests a fee order from WorkerRepository with the stored auth token. On success, it opens
 * Razorpay Checkout with that order's key, id, amount and customer prefill. A failed or empty
 * result shows a retry snackbar instead.
 */
package com.ixnenia.worker.ui.earnings

import com.ixnenia.worker.data.repository.WorkerRepository
import com.razorpay.Checkout
import org.json.JSONObject

suspend fun EarningsFragment.payFee() {
        val token = prefs.getAuthToken()
        val orderResult = WorkerRepository().createFeeOrder(token)
        orderResult.getOrNull()?.let { order ->
            val checkout = Checkout()
            checkout.setKeyID(order.keyId)
            val options = JSONObject().apply {
                put("name", "Northwind Fabrication Hub")
                put("description", order.description)
                put("order_id", order.orderId)
                // Razorpay takes the amount in the smallest currency unit, here paise.
                put("amount", order.amountPaise)
                put("currency", "INR")
                put("prefill", JSONObject().apply {
                    put("contact", order.customerPhone)
                    put("name", order.customerName)
                })
                put("theme", JSONObject().apply {
                    put("color", "#E85D04")
                })
            }
            // requireActivity() throws if the fragment has detached while the order was pending.
            checkout.open(requireActivity(), options)
        } ?: showSnackbar("Could not create payment. Try again.")
    }
