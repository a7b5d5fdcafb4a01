/*
 * Loaded job-list state wrapping a raw List; two states are equal when their lists are equal by
 * List.equals, element by element and in order.
 */
package com.ixnenia.worker.ui.jobs;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class JobsLoaded extends JobsUiState {
    public final List jobs;
    /**
     * Rejects a null list through Intrinsics.
     */
    public JobsLoaded(List jobs) { Intrinsics.checkNotNullParameter(jobs, "jobs"); this.jobs = jobs; }
    @Override public final boolean equals(Object other) { if (this == other) return true; if (!(other instanceof JobsLoaded)) return false; JobsLoaded j = (JobsLoaded) other; return Intrinsics.areEqual(this.jobs, j.jobs); }
    @Override public final int hashCode() { return this.jobs.hashCode(); }
    @Override public final String toString() { return "Loaded(jobs=" + jobs + ")"; }
}
