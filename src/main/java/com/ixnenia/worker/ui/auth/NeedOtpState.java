/*
 * Auth state carrying the mobile number an OTP is needed for and a message to show. The
 * constructor rejects null for both, and equals and hashCode cover both fields.
 */
package com.ixnenia.worker.ui.auth;

import kotlin.jvm.internal.Intrinsics;

public final class NeedOtpState extends AuthState {
    public final String mobile;
    public final String msg;

    public NeedOtpState(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "mobile");
        Intrinsics.checkNotNullParameter(str2, "msg");
        this.mobile = str;
        this.msg = str2;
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
        if (!(obj instanceof NeedOtpState)) {
            return false;
        }
        NeedOtpState needOtpState = (NeedOtpState) obj;
        return Intrinsics.areEqual(this.mobile, needOtpState.mobile) && Intrinsics.areEqual(this.msg, needOtpState.msg);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme, mobile.hashCode() * 31 + msg.hashCode(), which
        // matches equals on both fields.
        return this.msg.hashCode() + (this.mobile.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "NeedOtp(mobile=" + this.mobile + ", msg=" + this.msg + ")";
    }
}
