/*
 * Job-list failure state carrying a message; equality uses the message through the null-safe
 * Intrinsics.areEqual, and hashCode uses the message's hash.
 */
package com.ixnenia.worker.ui.jobs;

import kotlin.jvm.internal.Intrinsics;
import S0.LogUtils;

public final class JobsError extends JobsUiState {
    public final String message;
    /**
     * No null check here, unlike JobsLoaded's list.
     */
    public JobsError(String m) { this.message = m; }
    @Override public final boolean equals(Object other) { if (this == other) return true; if (!(other instanceof JobsError)) return false; JobsError o = (JobsError) other; return Intrinsics.areEqual(this.message, o.message); }
    @Override public final int hashCode() { return this.message.hashCode(); }
    @Override public final String toString() { return LogUtils.concat(new StringBuilder("Error(msg="), this.message, ")"); }
}
