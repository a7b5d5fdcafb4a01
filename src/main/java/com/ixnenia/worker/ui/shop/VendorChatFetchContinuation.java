/*
 * Holds the suspended state of VendorChatActivity.uploadImage across suspension points: two saved
 * object slots, a resume label and the latest result.
 */
package com.ixnenia.worker.ui.shop;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VendorChatFetchContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final VendorChatActivity this$0;

    public VendorChatFetchContinuation(VendorChatActivity vendorChatActivity, Continuation continuation) {
        super(continuation);
        this.this$0 = vendorChatActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null for the argument together with this object, whose label now carries
        // the resumption flag.
        return this.this$0.uploadImage(null, this);
    }
}
