/*
 * Carries the state of a suspended DashboardLoader.load call between suspensions and re-enters
 * load when the awaited work resumes.
 */
package com.ixnenia.worker.ui.dashboard;

public final class DashboardLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    Object savedState;
    final DashboardLoader this$0;

    public DashboardLoadContinuation(DashboardLoader loader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before load is re-entered with this same object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
