/*
 * devOtp is final and stored exactly as given, null included.
 */
package com.ixnenia.worker.ui.auth;

/** Set after a resend; devOtp is the code the server returned, if any. */
public final class OtpSentState extends AuthState {
    public final String devOtp;

    public OtpSentState(String devOtp) {
        this.devOtp = devOtp;
    }
}
