/*
 * Auth state holding one message; equals, hashCode and toString depend only on msg.
 */
package com.ixnenia.worker.ui.auth;

import kotlin.jvm.internal.Intrinsics;

import util.LogUtils;

public final class PendingApprovalState extends AuthState {
    public final String msg;

    public PendingApprovalState(String str) {
        this.msg = str;
    }

    /** The message under the name the Kotlin screens read. */
    public final String getMessage() {
        return this.msg;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type check comes first, so an AuthError with the same text is never equal to this
        // state.
        return (obj instanceof PendingApprovalState) && Intrinsics.areEqual(this.msg, ((PendingApprovalState) obj).msg);
    }

    @Override
    public final int hashCode() {
        return this.msg.hashCode();
    }

    @Override
    public final String toString() {
        return LogUtils.appendTail(new StringBuilder("PendingApproval(msg="), this.msg, ")");
    }
}
