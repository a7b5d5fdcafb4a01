/*
 * Failed-action state carrying a message; two instances are equal when their messages are equal,
 * compared null-safely by Intrinsics.areEqual, and hashCode follows the message's own hash.
 */
package com.ixnenia.worker.ui.jobs;

import kotlin.jvm.internal.Intrinsics;
import S0.LogUtils;

// ─── State classes ────────────────────────────────────────────────────────────
public final class ActionError   extends ActionState {
    public final String message;
    /**
     * Stores the message without a null check.
     */
    public ActionError(String m) { this.message = m; }
    @Override public final boolean equals(Object other) { if (this == other) return true; if (!(other instanceof ActionError)) return false; ActionError o = (ActionError) other; return Intrinsics.areEqual(this.message, o.message); }
    @Override public final int hashCode() { return this.message.hashCode(); }
    @Override public final String toString() { return LogUtils.concat(new StringBuilder("Error(msg="), this.message, ")"); }
}
