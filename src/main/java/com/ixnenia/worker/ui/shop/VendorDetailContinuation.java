/*
 * Holds the suspended state of VendorDetailActivity.loadShopDetails: result takes the resumed
 * value, label records progress, and two saved-state slots keep values across suspension.
 */
package com.ixnenia.worker.ui.shop;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VendorDetailContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object savedState0;
    Object savedState1;
    final VendorDetailActivity activity;
    public VendorDetailContinuation(VendorDetailActivity vendorDetailActivity, Continuation<? super VendorDetailContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = vendorDetailActivity;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumption before loadShopDetails is
        // re-entered with this object as its only argument.
        this.label |= Integer.MIN_VALUE;
        VendorDetailActivity vendorDetailActivity = this.activity;
        return vendorDetailActivity.loadShopDetails(this);
    }
}
