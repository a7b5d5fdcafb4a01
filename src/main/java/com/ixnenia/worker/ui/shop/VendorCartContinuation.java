/*
 * Keeps the suspended state of VendorCartActivity.submitOrder between suspension points: two saved
 * object slots, the label marking where to resume, and the latest result.
 */
package com.ixnenia.worker.ui.shop;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VendorCartContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final VendorCartActivity this$0;

    public VendorCartContinuation(VendorCartActivity vendorCartActivity, Continuation continuation) {
        super(continuation);
        this.this$0 = vendorCartActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption before submitOrder is re-entered with
        // null arguments and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.submitOrder(null, null, null, this);
    }
}
