/*
 * Successful-action state with a message; equality and hashCode go by the message alone, so two
 * separately built successes with the same text compare equal.
 */
package com.ixnenia.worker.ui.jobs;

import kotlin.jvm.internal.Intrinsics;
import S0.LogUtils;

public final class ActionSuccess extends ActionState {
    public final String message;
    /**
     * Throws through Intrinsics if the message is null, so message is never null in a built
     * instance.
     */
    public ActionSuccess(String m) { Intrinsics.checkNotNullParameter(m, "msg"); this.message = m; }
    @Override public final boolean equals(Object other) { if (this == other) return true; if (!(other instanceof ActionSuccess)) return false; ActionSuccess o = (ActionSuccess) other; return Intrinsics.areEqual(this.message, o.message); }
    @Override public final int hashCode() { return this.message.hashCode(); }
    @Override public final String toString() { return LogUtils.concat(new StringBuilder("Success(msg="), this.message, ")"); }
}
