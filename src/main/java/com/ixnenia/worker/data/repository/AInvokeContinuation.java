/*
 * Resumes a suspended createFeeOrder call on the given WorkerRepository: each resume stores the
 * incoming result, flags the label and calls createFeeOrder again, with null as its first argument
 * and this object as the continuation.
 */
package com.ixnenia.worker.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Continuation for createFeeOrder; it holds the label and last result so the call can resume.
 */
public final class AInvokeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final WorkerRepository repository;

    public AInvokeContinuation(WorkerRepository workerRepository, Continuation<? super AInvokeContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = workerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so the low bits that record the resume point stay intact.
        this.label |= Integer.MIN_VALUE;
        Object value = this.repository.createFeeOrder(null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : value;
    }
}
