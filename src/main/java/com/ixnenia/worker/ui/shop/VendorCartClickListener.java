/*
 * Handles clicks for several controls of a VendorCartActivity, choosing the action from a branch
 * number: branch 0 closes the activity, branch 1 starts the location flow, and any other value
 * shows a long toast that points the user to the chat button. The location flow either asks the
 * activity for a location right away or starts its permission request, whose result arrives at the
 * callback registered with that launcher.
 */
package com.ixnenia.worker.ui.shop;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class VendorCartClickListener implements View.OnClickListener {
    public final int branch;
    public final VendorCartActivity host;

    public VendorCartClickListener(VendorCartActivity vendorCartActivity, int i) {
        this.branch = i;
        this.host = vendorCartActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.branch;
        // i2 starts at 1 and drops to 0 only when coarse location is not granted, so after the
        // check it works as the coarse-granted flag.
        int i2 = 1;
        VendorCartActivity vendorCartActivity = this.host;
        switch (i) {
            case 0:
                int i3 = VendorCartActivity.DEFAULT_VENDOR_ID;
                Intrinsics.checkNotNullParameter(vendorCartActivity, "this$0");
                vendorCartActivity.finish();
                break;
            case 1:
                int i4 = VendorCartActivity.DEFAULT_VENDOR_ID;
                Intrinsics.checkNotNullParameter(vendorCartActivity, "this$0");
                boolean fineGranted = ContextCompat.checkSelfPermission(vendorCartActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (ContextCompat.checkSelfPermission(vendorCartActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    i2 = 0;
                }
                // Ask for location permissions only when neither is granted yet.
                if (fineGranted || i2 != 0) {
                    vendorCartActivity.requestLocation();
                } else {
                    // Both permissions are requested in one launch, so the user may grant either
                    // precise or approximate access; granting either one is enough to continue.
                    vendorCartActivity.locationPermissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                }
                break;
            default:
                int i5 = VendorCartActivity.DEFAULT_VENDOR_ID;
                Intrinsics.checkNotNullParameter(vendorCartActivity, "this$0");
                Toast.makeText(vendorCartActivity, "Go back and use the Chat button to send your list to the vendor.", 1).show();
                break;
        }
    }
}
