package com.ixnenia.worker.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Continuation for rejectJob; it holds the label and last result so the call can resume where it
 * suspended.
 */
public final class GInvokeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final WorkerRepository2 repository2;

    public GInvokeContinuation(WorkerRepository2 workerRepository2, Continuation<? super GInvokeContinuation> continuation) {
        super((Continuation) continuation);
        this.repository2 = workerRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells the callee this is a resumption, so it reuses this object
        // instead of allocating a new continuation.
        this.label |= Integer.MIN_VALUE;
        Object value = this.repository2.rejectJob(null, 0, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : value;
    }
}
