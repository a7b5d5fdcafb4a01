/*
 * Resumes a suspended executeRequest call on a WorkerRepository2: the delivered result is kept in
 * result, label gets its sign bit set, and executeRequest runs again with null and this object as
 * the continuation.
 */
package com.ixnenia.worker.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class HInvokeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final WorkerRepository2 repository2;

    public HInvokeContinuation(WorkerRepository2 workerRepository2, Continuation<? super HInvokeContinuation> continuation) {
        super((Continuation) continuation);
        this.repository2 = workerRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes; the resume point in the low bits is untouched.
        this.label |= Integer.MIN_VALUE;
        Object value = this.repository2.executeRequest(null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : value;
    }
}
