/*
 * Handles clicks on the registration screen, with the button chosen by action. Action 0 calls
 * onCategorySelected with the last selected category, or warns that a category must be chosen
 * first. Action 1 checks both selections, reads every form field and validates them in a fixed
 * order; if all pass, it sets LoadingState and launches RegisterUserAction on viewModelScope. Any
 * other code closes the screen. Selection problems appear as a message on the root view, while
 * field problems go through AuthViewModel.showError and so become AuthError states.
 */
package com.ixnenia.worker.ui.auth;

import android.view.View;
import android.widget.ScrollView;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import androidx.lifecycle.ViewModelKt;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.ixnenia.worker.databinding.RegisterActivityBinding;
import com.ixnenia.worker.utils.ShowMessageKt;

public final class RegisterActivityClickListener implements View.OnClickListener {
    /**
     * 0 acts on the last chosen category, 1 submits, and any other value closes the screen.
     */
    public final int action;
    public final RegisterActivity activity;

    public RegisterActivityClickListener(RegisterActivity registerActivity, int action) {
        this.action = action;
        this.activity = registerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        RegisterActivity registerActivity = this.activity;
        switch (action) {
            case 0: {
                int defaultValue = RegisterActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                // The List branch reads the final element directly; for any other Iterable, such
                // as a Set, the loop walks to the final element, so which id counts as last
                // follows the collection's iteration order.
                Iterable categories = registerActivity.selectedCategoryIds;
                Intrinsics.checkNotNullParameter(categories, "<this>");
                // Most recently selected work category, if any
                Object last;
                if (categories instanceof List) {
                    List list = (List) categories;
                    if (!list.isEmpty()) {
                        last = list.get(list.size() - 1);
                    } else {
                        last = null;
                    }
                } else {
                    Iterator iterator = categories.iterator();
                    if (iterator.hasNext()) {
                        last = iterator.next();
                        while (iterator.hasNext()) {
                            last = iterator.next();
                        }
                    } else {
                        last = null;
                    }
                }
                // null means no category was chosen, which falls through to the warning below.
                Integer num = (Integer) last;
                if (num != null) {
                    // Returning here keeps the warning from also being shown.
                    registerActivity.onCategorySelected(num);
                    return;
                }
                RegisterActivityBinding registerActivityBinding2 = registerActivity.binding;
                if (registerActivityBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                ScrollView root = registerActivityBinding2.rootView;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                ShowMessageKt.showMessage(root, "Select a work category first", true);
                return;
            }
            case 1: {
                int defaultValue = RegisterActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                Set set = registerActivity.selectedCategoryIds;
                // Selection checks run before any field is read and go through showMessage rather
                // than the ViewModel, so they leave AuthState unchanged.
                if (set.isEmpty()) {
                    RegisterActivityBinding registerActivityBinding3 = registerActivity.binding;
                    if (registerActivityBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    ScrollView root2 = registerActivityBinding3.rootView;
                    Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
                    ShowMessageKt.showMessage(root2, "Select at least one work category.", true);
                    return;
                }
                // Skills are checked second, so with neither chosen only the category warning
                // appears.
                Set set2 = registerActivity.selectedSkillIds;
                if (set2.isEmpty()) {
                    RegisterActivityBinding registerActivityBinding4 = registerActivity.binding;
                    if (registerActivityBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    ScrollView root3 = registerActivityBinding4.rootView;
                    Intrinsics.checkNotNullExpressionValue(root3, "getRoot(...)");
                    ShowMessageKt.showMessage(root3, "Select at least one skill.", true);
                    return;
                }
                AuthViewModel value = registerActivity.getViewModel();
                RegisterActivityBinding registerActivityBinding5 = registerActivity.binding;
                if (registerActivityBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // Trimming here means '  ab ' becomes 'ab', which passes the length-2 name check
                // below.
                String name = StringsKt.trim(String.valueOf(registerActivityBinding5.etName.getText())).toString();
                RegisterActivityBinding registerActivityBinding6 = registerActivity.binding;
                if (registerActivityBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                String mobile = StringsKt.trim(String.valueOf(registerActivityBinding6.etMobile.getText())).toString();
                RegisterActivityBinding registerActivityBinding7 = registerActivity.binding;
                if (registerActivityBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                String email = StringsKt.trim(String.valueOf(registerActivityBinding7.etEmail.getText())).toString();
                RegisterActivityBinding registerActivityBinding8 = registerActivity.binding;
                if (registerActivityBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // Password and confirmation skip the trim the other fields get, so they are
                // length-checked and compared exactly as typed, spaces included.
                String password = String.valueOf(registerActivityBinding8.etPassword.getText());
                RegisterActivityBinding registerActivityBinding9 = registerActivity.binding;
                if (registerActivityBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                String confirmPassword = String.valueOf(registerActivityBinding9.etConfirmPassword.getText());
                RegisterActivityBinding registerActivityBinding10 = registerActivity.binding;
                if (registerActivityBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                String aadhaar = StringsKt.trim(String.valueOf(registerActivityBinding10.etAadhaar.getText())).toString();
                RegisterActivityBinding registerActivityBinding11 = registerActivity.binding;
                if (registerActivityBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                String address = StringsKt.trim(String.valueOf(registerActivityBinding11.etAddress.getText())).toString();
                // toList makes new Lists, so later changes to the selection sets do not reach the
                // request built below.
                List categoryIds = CollectionsKt.toList(set);
                List serviceIds = CollectionsKt.toList(set2);
                RegisterActivityBinding registerActivityBinding12 = registerActivity.binding;
                if (registerActivityBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                String optionalInfo = StringsKt.trim(String.valueOf(registerActivityBinding12.etOptionalInfo.getText())).toString();
                // When the optional info is blank, null is sent in its place.
                if (StringsKt.isBlank(optionalInfo)) {
                    optionalInfo = null;
                }
                // Checks run in this order, and the first failure posts its AuthError through
                // showError and returns, so only one message shows at a time.
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(mobile, "mobile");
                Intrinsics.checkNotNullParameter(email, "email");
                Intrinsics.checkNotNullParameter(aadhaar, "aadhaar");
                Intrinsics.checkNotNullParameter(address, "address");
                Intrinsics.checkNotNullParameter(categoryIds, "categoryIds");
                Intrinsics.checkNotNullParameter(serviceIds, "serviceIds");
                // Two characters are enough after trimming, and spaces inside the name count.
                if (name.length() < 2) {
                    value.showError("Enter your full name");
                    return;
                }
                // Exactly 10 characters, content unchecked: '98765-4321' is also accepted.
                if (mobile.length() != 10) {
                    value.showError("Enter valid 10-digit mobile");
                    return;
                }
                // Only an '@' somewhere is required, so 'a@' passes.
                if (!StringsKt.contains(email, "@", false)) {
                    value.showError("Enter valid email address");
                    return;
                }
                if (password.length() < 6) {
                    value.showError("Password must be at least 6 characters");
                    return;
                }
                // Case-sensitive exact match: 'abc123' and 'abc123 ' differ.
                if (!Intrinsics.areEqual(password, confirmPassword)) {
                    value.showError("Passwords do not match");
                    return;
                }
                if (categoryIds.isEmpty()) {
                    value.showError("Select at least 1 work category");
                    return;
                }
                if (serviceIds.isEmpty()) {
                    value.showError("Select at least 1 skill");
                    return;
                }
                // Five skills pass and six fail with 'Select up to 5 skills'; categories have no
                // upper limit.
                if (serviceIds.size() > 5) {
                    value.showError("Select up to 5 skills");
                    return;
                }
                // Exactly 12 characters once spaces are removed.
                if (StringsKt.replace(aadhaar, " ", "", false).length() != 12) {
                    value.showError("Enter valid 12-digit Aadhaar number");
                    return;
                }
                // isBlank also catches text made only of whitespace.
                if (StringsKt.isBlank(address)) {
                    value.showError("Enter your address");
                    return;
                } else {
                    // LoadingState goes out before the launch so observers see progress first;
                    // optionalInfo may be null at this point.
                    value.mutableState.setValue(LoadingState.INSTANCE);
                    // RegisterUserAction receives the values in this order with the ViewModel
                    // last, so any change to its constructor has to keep the two in step.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(value), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegisterUserAction(name, mobile, email, password, aadhaar, address, categoryIds, serviceIds, optionalInfo, value));
                    return;
                }
            }
            default: {
                int defaultValue = RegisterActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                // Closes registration and returns to the screen below it in the back stack.
                registerActivity.finish();
                return;
            }
        }
    }
}
