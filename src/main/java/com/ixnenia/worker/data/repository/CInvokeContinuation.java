/*
 * Resumes a suspended fetchConfig call on a WorkerRepository: the resumed result is stored, the
 * label gains its sign bit, and fetchConfig is called again with this object as its only argument.
 */
package com.ixnenia.worker.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CInvokeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final WorkerRepository repository;

    public CInvokeContinuation(WorkerRepository workerRepository, Continuation<? super CInvokeContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = workerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE turns on the top bit. For example, label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object value = this.repository.fetchConfig(this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : value;
    }
}
