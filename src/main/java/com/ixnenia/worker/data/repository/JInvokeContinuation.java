/*
 * Resumes a suspended verifyOtp call on a WorkerRepository2 by saving the resumed result, setting
 * label's sign bit and calling verifyOtp again with null, zero, null and this object as the
 * continuation.
 */
package com.ixnenia.worker.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class JInvokeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final WorkerRepository2 repository2;

    public JInvokeContinuation(WorkerRepository2 workerRepository2, Continuation<? super JInvokeContinuation> continuation) {
        super((Continuation) continuation);
        this.repository2 = workerRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit leaves the resume point in the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        Object value = this.repository2.verifyOtp(null, 0, null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : value;
    }
}
