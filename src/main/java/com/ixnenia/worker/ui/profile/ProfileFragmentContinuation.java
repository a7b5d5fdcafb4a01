/*
 * Holds the suspended state of ProfileFragment.loadProfileItems. When the awaited work resumes,
 * invokeSuspend stores the result in result, marks label, and calls loadProfileItems again with
 * null and this continuation.
 */
package com.ixnenia.worker.ui.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileFragmentContinuation extends ContinuationImpl {

    Object result;
    Object spilledValue;
    int label;

    final ProfileFragment fragment;

    public ProfileFragmentContinuation(ProfileFragment cont, Continuation<? super ProfileFragmentContinuation> $completion) {
        super((Continuation) $completion);
        fragment = cont;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets the sign bit of label before re-entry and leaves the lower bits as they were.
        label |= Integer.MIN_VALUE;
        return fragment.loadProfileItems(null, this);
    }
}
