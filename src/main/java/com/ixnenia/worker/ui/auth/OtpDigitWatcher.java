/*
 * Watches one OTP digit field at position index and drives focus and auto-submit. After each edit
 * it moves focus forward when the field holds one character and back when it has been emptied. It
 * then checks every field and calls AuthViewModel.verifyOtp with the joined text once each holds
 * exactly one character. beforeTextChanged and onTextChanged do nothing; only afterTextChanged
 * acts.
 */
package com.ixnenia.worker.ui.auth;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OtpDigitWatcher implements TextWatcher {
    public final int index;
    public final OtpActivity activity;

    public OtpDigitWatcher(int index, OtpActivity otpActivity) {
        this.index = index;
        this.activity = otpActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int index = this.index;
        OtpActivity otpActivity = this.activity;
        // Typing one character moves focus to the next field, except in the last field.
        if (editable != null && editable.length() == 1) {
            int defaultValue = OtpActivity.DEFAULT_VALUE;
            if (index < CollectionsKt.getLastIndex(otpActivity.getOtpFields())) {
                ((EditText) otpActivity.getOtpFields().get(index + 1)).requestFocus();
            }
        }
        // Clearing a field moves focus back by one, except at index 0, so backspace walks left
        // through the fields.
        if (editable != null && editable.length() == 0 && index > 0) {
            int defaultValue = OtpActivity.DEFAULT_VALUE;
            ((EditText) otpActivity.getOtpFields().get(index - 1)).requestFocus();
        }
        int defaultValue = OtpActivity.DEFAULT_VALUE;
        // Submit only once every field holds exactly one digit
        Iterable iterable = (Iterable) otpActivity.getOtpFields();
        // With no fields at all, the loop is skipped and verifyOtp is still called with an empty
        // string, which then fails its 6-character check.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                CharSequence text = ((EditText) it.next()).getText();
                if (text != null && text.length() == 1) {
                    continue;
                }
                // A field that is empty or holds more than one character stops the check here
                // without submitting.
                return;
            }
        }
        AuthViewModel viewModel = otpActivity.getViewModel();
        String mobile = otpActivity.mobile;
        if (mobile != null) {
            viewModel.verifyOtp(mobile, CollectionsKt.joinToString(otpActivity.getOtpFields(), "", "", "", -1, "...", EditTextValueMapper.INSTANCE));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mobile");
            throw null;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
