/*
 * Stateless singleton; AuthViewModel's state starts with this value.
 */
package com.ixnenia.worker.ui.auth;

public final class IdleState extends AuthState {
    public static final IdleState INSTANCE = new IdleState();
}
