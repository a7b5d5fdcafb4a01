/*
 * open() answers without showing any payment sheet, and posts the result to the activity on the
 * main thread.
 */
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for Razorpay's Checkout, written for this project: a payment service can't be had here.
 * Every checkout answers unpaid (the activity's payment-error callback, as when the customer
 * closes the payment sheet) unless a test's own call to {@link #approveNextPaymentForTest()} says
 * the next one is paid. The answer goes to the activity passed to open(), as Razorpay's does.
 */
public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    private static boolean approveNext;
    private String keyId;

    /** Test-only: the next checkout is answered as paid. */
    public static synchronized void approveNextPaymentForTest() {
        approveNext = true;
    }

    private static synchronized boolean takeApproval() {
        boolean paid = approveNext;
        approveNext = false;
        return paid;
    }

    /**
     * This body is empty, while Razorpay's preload fetches checkout resources ahead of open().
     */
    public static void preload(Context context) {
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void open(Activity activity, JSONObject options) {
        boolean paid = keyId != null && !keyId.isEmpty() && takeApproval();
        String orderId = options.optString("order_id", null);
        String paymentId = "pay_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14);
        // This signature is no HMAC, unlike Razorpay's.
        PaymentData data = new PaymentData(paid ? paymentId : null, orderId, paid ? "sig_" + paymentId : null);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity instanceof PaymentResultWithDataListener) {
                PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
                if (paid) listener.onPaymentSuccess(paymentId, data);
                else listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled by user", data);
            } else if (activity instanceof PaymentResultListener) {
                PaymentResultListener listener = (PaymentResultListener) activity;
                if (paid) listener.onPaymentSuccess(paymentId);
                else listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled by user");
            }
        });
    }
}
