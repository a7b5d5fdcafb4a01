/*
 * Auth state holding one error message, built through AuthViewModel.showError; equals, hashCode
 * and toString all depend only on msg, so two errors with the same text compare equal.
 */
package com.ixnenia.worker.ui.auth;

import kotlin.jvm.internal.Intrinsics;

import util.LogUtils;

public final class AuthError extends AuthState {
    public final String msg;

    public AuthError(String str) {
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
        // Intrinsics.areEqual treats two null messages as equal, so a null msg compares without
        // throwing.
        return (obj instanceof AuthError) && Intrinsics.areEqual(this.msg, ((AuthError) obj).msg);
    }

    @Override
    public final int hashCode() {
        return this.msg.hashCode();
    }

    @Override
    public final String toString() {
        return LogUtils.appendTail(new StringBuilder("Error(msg="), this.msg, ")");
    }
}
