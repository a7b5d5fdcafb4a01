/*
 * Base type for the states AuthViewModel publishes through its LiveData.
 */
package com.ixnenia.worker.ui.auth;

public abstract class AuthState {
}
