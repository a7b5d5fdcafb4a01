/*
 * Handles the clicks on the active-job screen, one instance per control, with action choosing the
 * behaviour. Action 0 closes the activity, 1 opens navigation to the customer's coordinates, and 2
 * and the default case launch the arrive and start-work coroutines. Action 3 checks the OTP field
 * before launching verification. Every branch reads state from the activity it was built with, so
 * onCreate must have set binding and offer before a click arrives. The coroutines run in the
 * activity's lifecycleScope and are cancelled with it.
 */
package com.ixnenia.worker.ui.instanthire;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.ixnenia.worker.data.models.NewInstantJobOffer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.ixnenia.worker.databinding.InstantJobActiveBinding;

import kotlin.text.StringsKt;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

public final class InstantJobActiveClickListener implements View.OnClickListener {

    /**
     * The activity whose fields every branch reads; it is checked for null at click time, not in
     * the constructor.
     */
    public final InstantJobActiveActivity activity;
    // Selects which control of the screen this listener serves
    public final int action;

    public InstantJobActiveClickListener(InstantJobActiveActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InstantJobActiveActivity host = activity;
        // Any action outside 0 to 3, not only 4, falls to the default start-work branch.
        switch (action) {
            case 0: {
                com.google.android.gms.internal.location.f_2 companion = InstantJobActiveActivity.Companion;
                // Throws at click time if the listener was built with a null activity.
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.finish();
                return;
            }
            case 1: {
                com.google.android.gms.internal.location.f_2 companion = InstantJobActiveActivity.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                NewInstantJobOffer latOffer = host.offer;
                if (latOffer == null) {
                    Intrinsics.throwUninitializedProperty("offer");
                    throw null;
                }
                double customerLat = latOffer.getCustomerLat();
                NewInstantJobOffer lngOffer = host.offer;
                if (lngOffer == null) {
                    Intrinsics.throwUninitializedProperty("offer");
                    throw null;
                }
                // Coordinates are joined by string concatenation, so Double.toString decides the
                // text: lat 12.9716 and lng 77.5946 give google.navigation:q=12.9716,77.5946.
                Uri uri = Uri.parse("google.navigation:q=" + customerLat + "," +
                        lngOffer.getCustomerLng());
                Intent navigationIntent = new Intent("android.intent.action.VIEW",
                        uri).setPackage("com.google.android.apps.maps");
                Intrinsics.checkNotNullExpressionValue(navigationIntent, "setPackage(...)");
                // resolveActivity returns null when no installed activity matches; the branch
                // below then opens the same coordinates as a web maps URL with an unrestricted
                // VIEW intent.
                if (navigationIntent.resolveActivity(host.getPackageManager()) != null) {
                    host.startActivity(navigationIntent);
                } else {
                    NewInstantJobOffer fallbackLatOffer = host.offer;
                    if (fallbackLatOffer == null) {
                        Intrinsics.throwUninitializedProperty("offer");
                        throw null;
                    }
                    double fallbackLat = fallbackLatOffer.getCustomerLat();
                    NewInstantJobOffer fallbackLngOffer = host.offer;
                    if (fallbackLngOffer == null) {
                        Intrinsics.throwUninitializedProperty("offer");
                        throw null;
                    }
                    host.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://maps.google.com/?q=" + fallbackLat +
                                    "," + fallbackLngOffer.getCustomerLng())));
                }
                return;
            }
            case 2: {
                com.google.android.gms.internal.location.f_2 companion = InstantJobActiveActivity.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // The arrive request runs in the activity's lifecycleScope, so it is cancelled
                // when the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> ArriveJobCoroutineKt.arriveJobCoroutine(host, c));
                return;
            }
            case 3: {
                com.google.android.gms.internal.location.f_2 companion = InstantJobActiveActivity.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                InstantJobActiveBinding otpBinding = host.binding;
                if (otpBinding == null) {
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                // Surrounding spaces are trimmed and only the length is checked, so " 1234 " is
                // sent as 1234.
                String otp = StringsKt.trim(String.valueOf(otpBinding.etOtp.getText())).toString();
                if (otp.length() != 4) {
                    InstantJobActiveBinding rootBinding = host.binding;
                    if (rootBinding == null) {
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    NestedScrollView root = rootBinding.root;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    // A wrong length shows the message on the root view through a shared helper
                    // and sends nothing.
                    org.slf4j.helpers.f_2.H(root, "Enter the 4-digit OTP", true);
                } else {
                    // otp is effectively final, so the lambda captures the trimmed value that
                    // passed the length check.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> VerifyOtpCoroutineKt.verifyOtpCoroutine(host, otp, c));
                }
                return;
            }
            default: {
                com.google.android.gms.internal.location.f_2 companion = InstantJobActiveActivity.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Start work follows the same launch pattern as arrive, in the activity's
                // lifecycleScope.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> StartJobCoroutineKt.startJobCoroutine(host, c));
                return;
            }
        }
    }
}
