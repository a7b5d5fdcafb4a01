/*
 * Holds the suspended state of VendorChatActivity.loadMessages: one saved object slot, the label
 * marking where to resume, and the latest result.
 */
package com.ixnenia.worker.ui.shop;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VendorChatContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final VendorChatActivity this$0;

    public VendorChatContinuation(VendorChatActivity vendorChatActivity, Continuation continuation) {
        super(continuation);
        this.this$0 = vendorChatActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label flags a resumption before loadMessages is re-entered with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadMessages(this);
    }
}
