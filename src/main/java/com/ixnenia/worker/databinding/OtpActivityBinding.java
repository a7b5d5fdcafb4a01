/*
 * Holds the OTP screen's views, found by id under a FrameLayout root when bind runs the private
 * constructor; inflate first builds activity_otp with no parent. Each digit has its own EditText,
 * otp1 through otp6, and EditTextValueMapper turns one field into its text. Unlike
 * RegisterActivityBinding, where two spinner names share one view, loader and progress here come
 * from separate ids.
 */
package com.ixnenia.worker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnenia.worker.R;

/** View binding of the OTP screen (layout activity_otp). */
public final class OtpActivityBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView title;
    public final TextView mobileText;
    public final EditText otp1, otp2, otp3, otp4, otp5, otp6;
    public final Button verifyButton;
    public final Button resendButton;
    public final ProgressBar loader;
    public final ProgressBar progress;
    public final LinearLayout layoutOtp;
    public final LinearLayout layoutSuccess;

    private OtpActivityBinding(FrameLayout rootView) {
        this.rootView = rootView;
        title = ViewBindings.findChildViewById(rootView, R.id.title);
        mobileText = ViewBindings.findChildViewById(rootView, R.id.mobileText);
        // Each digit box is looked up separately, so an id missing from the layout leaves only
        // that one field null.
        otp1 = ViewBindings.findChildViewById(rootView, R.id.otp1);
        otp2 = ViewBindings.findChildViewById(rootView, R.id.otp2);
        otp3 = ViewBindings.findChildViewById(rootView, R.id.otp3);
        otp4 = ViewBindings.findChildViewById(rootView, R.id.otp4);
        otp5 = ViewBindings.findChildViewById(rootView, R.id.otp5);
        otp6 = ViewBindings.findChildViewById(rootView, R.id.otp6);
        verifyButton = ViewBindings.findChildViewById(rootView, R.id.verifyButton);
        resendButton = ViewBindings.findChildViewById(rootView, R.id.resendButton);
        // loader and progress use distinct ids, so they can be two different spinners and can be
        // shown or hidden independently.
        loader = ViewBindings.findChildViewById(rootView, R.id.loader);
        progress = ViewBindings.findChildViewById(rootView, R.id.progress);
        layoutOtp = ViewBindings.findChildViewById(rootView, R.id.layoutOtp);
        layoutSuccess = ViewBindings.findChildViewById(rootView, R.id.layoutSuccess);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static OtpActivityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_otp, null, false));
    }

    public static OtpActivityBinding bind(View view) {
        return new OtpActivityBinding((FrameLayout) view);
    }
}
