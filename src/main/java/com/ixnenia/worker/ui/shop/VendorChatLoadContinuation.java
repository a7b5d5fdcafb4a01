/*
 * Holds the suspended state of VendorChatActivity.sendMessage across suspension points: three
 * saved object slots, a resume label and the latest result.
 */
package com.ixnenia.worker.ui.shop;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VendorChatLoadContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final VendorChatActivity this$0;

    public VendorChatLoadContinuation(VendorChatActivity vendorChatActivity, Continuation continuation) {
        super(continuation);
        this.this$0 = vendorChatActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        List list = VendorChatActivity.QUICK_REPLIES;
        // Both arguments are null on re-entry; the call gets this object as its continuation, with
        // the sign bit of label set to flag the resumption.
        return this.this$0.sendMessage(null, null, this);
    }
}
