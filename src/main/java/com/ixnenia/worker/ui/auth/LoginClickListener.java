/*
 * Handles clicks for two login screen buttons, chosen by the action code passed in. Action 0 reads
 * the mobile and password fields and checks them, then either posts an error through
 * AuthViewModel.showError or sets LoadingState and starts the login coroutine. Any other code
 * opens RegisterActivity.
 */
package com.ixnenia.worker.ui.auth;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.google.android.material.textfield.TextInputEditText;

import com.ixnenia.worker.databinding.LoginActivityBinding;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * 0 selects login; every other value selects the register shortcut.
     */
    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int action) {
        this.action = action;
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        LoginActivity loginActivity = this.activity;
        switch (action) {
            case 0: {
                int defaultValue = LoginActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                AuthViewModel value = loginActivity.getViewModel();
                LoginActivityBinding loginActivityBinding = loginActivity.binding;
                // If binding is still null, Kotlin's uninitialized-property exception is thrown;
                // the throw null after it is never reached.
                if (loginActivityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                String mobile = StringsKt.trim(String.valueOf(loginActivityBinding.etMobile.getText())).toString();
                LoginActivityBinding loginActivityBinding2 = loginActivity.binding;
                if (loginActivityBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // The password is read as typed, while the mobile is trimmed first.
                String password = String.valueOf(((TextInputEditText) loginActivityBinding2.etPassword).getText());
                Intrinsics.checkNotNullParameter(mobile, "mobile");
                // Any 10 or more characters pass, digits or not: '98765 43210' has 11 characters
                // and is accepted.
                if (StringsKt.trim(mobile).toString().length() < 10) {
                    value.showError("Enter valid mobile number");
                } else if (password.length() < 6) {
                    value.showError("Enter your password");
                } else {
                    // LoadingState is posted before the coroutine starts, so the screen shows
                    // progress at once.
                    value.mutableState.setValue(LoadingState.INSTANCE);
                    LoginCoroutineKt.login(value, mobile, password);
                }
                return;
            }
            default: {
                int defaultValue = LoginActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // Opens registration on top of the login screen, which is left running.
                loginActivity.startActivity(new Intent(loginActivity, (Class<?>) RegisterActivity.class));
                return;
            }
        }
    }
}
