/*
 * Holds the suspended state of VendorDetailActivity.openChat: result takes the resumed value,
 * label records progress, and one saved-state slot keeps a value across suspension.
 */
package com.ixnenia.worker.ui.shop;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VendorDetailLoadContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object savedState0;
    final VendorDetailActivity activity;
    public VendorDetailLoadContinuation(VendorDetailActivity vendorDetailActivity, Continuation<? super VendorDetailLoadContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = vendorDetailActivity;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label flags a resumption. openChat is re-entered with this object, its
        // only argument, as the continuation.
        this.label |= Integer.MIN_VALUE;
        VendorDetailActivity vendorDetailActivity = this.activity;
        return vendorDetailActivity.openChat(this);
    }
}
