/*
 * Holds the suspended state of ProfileNameCollector.loadStoredName. When it resumes, invokeSuspend
 * records the result, marks label, and calls loadStoredName again with this continuation.
 */
package com.ixnenia.worker.ui.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileLoaderContinuation extends ContinuationImpl {

    Object result;
    Object spilledValue;
    int label;

    final ProfileNameCollector collector;

    public ProfileLoaderContinuation(ProfileNameCollector cont, Continuation<? super ProfileLoaderContinuation> $completion) {
        super((Continuation) $completion);
        collector = cont;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets the sign bit of label and keeps the lower bits unchanged.
        label |= Integer.MIN_VALUE;
        return collector.loadStoredName(this);
    }
}
