/*
 * Serves VendorCartActivity in two roles: it receives the result of its multiple-permission
 * request and listens for failure of its location lookup task. A grant leads back into
 * requestLocation, while a denial or a failed lookup ends in a long toast. A failure also restores
 * the location button.
 */
package com.ixnenia.worker.ui.shop;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

// Handles the location permission result and location lookup failures.
public final class VendorCartLocationCallback implements ActivityResultCallback, OnFailureListener {
    public final VendorCartActivity activity;

    public VendorCartLocationCallback(VendorCartActivity vendorCartActivity) {
        this.activity = vendorCartActivity;
    }

    @Override
    public final void onFailure(Exception e) {
        int i = VendorCartActivity.DEFAULT_VENDOR_ID;
        VendorCartActivity vendorCartActivity = this.activity;
        Intrinsics.checkNotNullParameter(vendorCartActivity, "this$0");
        Intrinsics.checkNotNullParameter(e, "it");
        // btnGetLocation is read twice, once as a View to enable it again and once as a TextView
        // to reset its label; either read throws if the field was never assigned.
        View view = vendorCartActivity.btnGetLocation;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnGetLocation");
            throw null;
        }
        view.setEnabled(true);
        TextView textView = vendorCartActivity.btnGetLocation;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnGetLocation");
            throw null;
        }
        textView.setText("\ud83d\udccd Use My Location");
        // getMessage can be null, and string concatenation then shows the word null in the toast.
        Toast.makeText(vendorCartActivity, "Failed to fetch location: " + e.getMessage(), 1).show();
    }

    @Override
    public final void onActivityResult(Object obj) {
        Map map = (Map) obj;
        int i = VendorCartActivity.DEFAULT_VENDOR_ID;
        VendorCartActivity vendorCartActivity = this.activity;
        Intrinsics.checkNotNullParameter(vendorCartActivity, "this$0");
        Object fineResult = map.get("android.permission.ACCESS_FINE_LOCATION");
        Boolean granted = Boolean.TRUE;
        // A granted entry for either permission is enough; a missing key gives null, which is not
        // equal to TRUE and so counts as denied.
        if (!Intrinsics.areEqual(fineResult, granted) && !Intrinsics.areEqual(map.get("android.permission.ACCESS_COARSE_LOCATION"), granted)) {
            Toast.makeText(vendorCartActivity, "Location permission is required to auto-fill your address.", 1).show();
        } else {
            vendorCartActivity.requestLocation();
        }
    }
}
