/*
 * Checkout fills the payment id and signature only for a paid answer.
 */
package com.razorpay;

/** Stand-in for Razorpay's payment result data (see {@link Checkout}), written for this project. */
public class PaymentData {
    private final String paymentId;
    private final String orderId;
    private final String signature;

    PaymentData(String paymentId, String orderId, String signature) {
        this.paymentId = paymentId;
        this.orderId = orderId;
        this.signature = signature;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSignature() {
        return signature;
    }
}
