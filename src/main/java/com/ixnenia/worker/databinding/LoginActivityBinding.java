/*
 * Holds the login screen's views. inflate builds activity_login with no parent and passes its root
 * to bind. bind casts that root to ScrollView and looks up the inputs, the button, the spinner and
 * the sign-up link by id. LoginStateObserver reads button and progress, disabling the button and
 * showing the spinner while a login is loading.
 */
package com.ixnenia.worker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixnenia.worker.R;

/** View binding of the login screen (layout activity_login). */
public final class LoginActivityBinding implements ViewBinding {
    private final ScrollView rootView;
    public final TextInputEditText etMobile;
    public final TextInputEditText etPassword;
    public final Button button;
    public final ProgressBar progress;
    public final TextView signUpLink;

    private LoginActivityBinding(ScrollView rootView, TextInputEditText etMobile, TextInputEditText etPassword,
                                 Button button, ProgressBar progress, TextView signUpLink) {
        this.rootView = rootView;
        this.etMobile = etMobile;
        this.etPassword = etPassword;
        this.button = button;
        this.progress = progress;
        this.signUpLink = signUpLink;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static LoginActivityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_login, null, false));
    }

    /**
     * findChildViewById searches only below the root and returns null for an id it cannot find.
     * The ScrollView cast throws ClassCastException if bind receives any other type of view.
     */
    public static LoginActivityBinding bind(View view) {
        return new LoginActivityBinding((ScrollView) view,
                ViewBindings.findChildViewById(view, R.id.etMobile), ViewBindings.findChildViewById(view, R.id.etPassword),
                ViewBindings.findChildViewById(view, R.id.button), ViewBindings.findChildViewById(view, R.id.progress),
                ViewBindings.findChildViewById(view, R.id.signUpLink));
    }
}
