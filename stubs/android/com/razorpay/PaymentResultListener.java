/*
 * Checkout calls this only when the activity lacks the data variant.
 */
package com.razorpay;

/** Stand-in for Razorpay's result callback (see {@link Checkout}), written for this project. */
public interface PaymentResultListener {
    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
