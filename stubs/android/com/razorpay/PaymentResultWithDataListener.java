/*
 * Checkout prefers this when an activity implements both listeners.
 */
package com.razorpay;

/** Stand-in for Razorpay's result callback with data (see {@link Checkout}), written for this project. */
public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String paymentId, PaymentData data);

    void onPaymentError(int code, String description, PaymentData data);
}
