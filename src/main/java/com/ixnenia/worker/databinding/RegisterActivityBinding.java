/*
 * Holds the registration screen's views, looked up by id under a ScrollView root in the private
 * constructor that bind calls after its cast; inflate builds activity_register with no parent.
 * Chained assignments give one view several field names, so hiding, filling or reading through any
 * of those names acts on the same view. Unlike LoginActivityBinding and OtpActivityBinding,
 * rootView is public here, and getRoot returns the same object.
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

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.ixnenia.worker.R;

/**
 * View binding of the registration screen (layout activity_register). The code names the category
 * chip group categoryGroup, chipGroup and categoryChipGroup, and the submit spinner loader and
 * progress: each pair or trio is one view.
 */
public final class RegisterActivityBinding implements ViewBinding {
    public final ScrollView rootView;
    public final ChipGroup categoryGroup, chipGroup, categoryChipGroup;
    public final TextInputEditText skillsInput;
    public final TextView skillsLabel;
    public final Button submitButton;
    public final ProgressBar progressCategories;
    public final ProgressBar loader, progress;
    public final TextInputEditText etName, etMobile, etEmail, etPassword, etConfirmPassword, etAadhaar, etAddress,
            etOptionalInfo;

    private RegisterActivityBinding(ScrollView rootView) {
        this.rootView = rootView;
        // A chained assignment evaluates the lookup once and stores the result in all three
        // fields. One findChildViewById call therefore serves categoryGroup, chipGroup and
        // categoryChipGroup, and all three are null together if the id is missing.
        categoryGroup = chipGroup = categoryChipGroup = ViewBindings.findChildViewById(rootView, R.id.categoryGroup);
        skillsInput = ViewBindings.findChildViewById(rootView, R.id.skillsInput);
        skillsLabel = ViewBindings.findChildViewById(rootView, R.id.skillsLabel);
        submitButton = ViewBindings.findChildViewById(rootView, R.id.submitButton);
        // progressCategories has its own id, so it is shown and hidden apart from loader and
        // progress.
        progressCategories = ViewBindings.findChildViewById(rootView, R.id.progressCategories);
        // Only R.id.progress is looked up, and loader gets the same ProgressBar, so a visibility
        // change made through loader also shows under progress.
        loader = progress = ViewBindings.findChildViewById(rootView, R.id.progress);
        etName = ViewBindings.findChildViewById(rootView, R.id.etName);
        etMobile = ViewBindings.findChildViewById(rootView, R.id.etMobile);
        etEmail = ViewBindings.findChildViewById(rootView, R.id.etEmail);
        etPassword = ViewBindings.findChildViewById(rootView, R.id.etPassword);
        etConfirmPassword = ViewBindings.findChildViewById(rootView, R.id.etConfirmPassword);
        etAadhaar = ViewBindings.findChildViewById(rootView, R.id.etAadhaar);
        etAddress = ViewBindings.findChildViewById(rootView, R.id.etAddress);
        etOptionalInfo = ViewBindings.findChildViewById(rootView, R.id.etOptionalInfo);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static RegisterActivityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_register, null, false));
    }

    public static RegisterActivityBinding bind(View view) {
        return new RegisterActivityBinding((ScrollView) view);
    }
}
