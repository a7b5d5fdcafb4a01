/*
 * Stateless singleton set just before login, OTP-check and registration coroutines are launched.
 */
package com.ixnenia.worker.ui.auth;

public final class LoadingState extends AuthState {
    public static final LoadingState INSTANCE = new LoadingState();
}
