/*
 * Handles taps for several screens in one View.OnClickListener: actionId picks a branch, and
 * target and item are cast to the types that branch expects. Actions 0, 2 and 3 and the default
 * branch forward a job, notification or shop to a DashboardAdapter's onItemClick. Action 1 opens
 * the dialer, 4 asks before accepting a partner job, 5 checks the cart form and starts placing an
 * order, and 6 and 7 open image and order-history screens. Creator and listener must agree on
 * types, since a mismatch throws ClassCastException only at tap time.
 */
package com.ixnenia.worker.ui.dashboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.ixnenia.worker.R;
import com.ixnenia.worker.data.models.PartnerWorkerJob;
import com.ixnenia.worker.data.models.VendorCartItem;
import com.ixnenia.worker.data.models.VendorChatMessage;
import com.ixnenia.worker.data.models.VendorShop;
import com.ixnenia.worker.data.models.WorkerJob;
import com.ixnenia.worker.data.models.WorkerJobDetail;
import com.ixnenia.worker.data.models.WorkerNotification;
import com.ixnenia.worker.ui.ImageViewerActivity;
import com.ixnenia.worker.ui.jobs.JobDetailActivity;
import com.ixnenia.worker.ui.partnerjobs.ConfirmClickListener;
import com.ixnenia.worker.ui.partnerjobs.PartnerJobsActivity;
import com.ixnenia.worker.ui.profile.DismissClickListener;
import com.ixnenia.worker.ui.shop.PlaceOrderCoroutine;
import com.ixnenia.worker.ui.shop.VendorCartActivity;
import com.ixnenia.worker.ui.shop.VendorChatActivity;
import com.ixnenia.worker.ui.shop.VendorDetailActivity;
import com.ixnenia.worker.ui.shop.VendorOrderHistoryActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DashboardJobClickListener implements View.OnClickListener {

    /** Selects the click action; target and item are interpreted according to it. */
    public final int actionId;
    public final Object target;
    /**
     * Captured when the listener is built, so a tap acts on that object rather than on whatever
     * the row shows later.
     */
    public final Object item;

    public DashboardJobClickListener(int actionId, Object target, Object item) {
        this.actionId = actionId;
        this.target = target;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        Object clickedItem = this.item;
        Object owner = this.target;
        switch (i) {
            case 0:
                DashboardAdapter dashboardAdapter = (DashboardAdapter) owner;
                WorkerJob workerJob = (WorkerJob) clickedItem;
                // The Intrinsics checks throw NullPointerException when the adapter or job is
                // null, before onItemClick is reached.
                Intrinsics.checkNotNullParameter(dashboardAdapter, "this$0");
                Intrinsics.checkNotNullParameter(workerJob, "$job");
                dashboardAdapter.onItemClick.invoke(workerJob);
                return;
            case 1:
                JobDetailActivity jobDetailActivity = (JobDetailActivity) owner;
                WorkerJobDetail workerJobDetail = (WorkerJobDetail) clickedItem;
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                jobDetailActivity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + workerJobDetail.getCustomerMobile())));
                return;
            case 2:
                DashboardAdapter dashboardAdapter2 = (DashboardAdapter) owner;
                WorkerJob workerJob2 = (WorkerJob) clickedItem;
                Intrinsics.checkNotNullParameter(dashboardAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(workerJob2, "$job");
                dashboardAdapter2.onItemClick.invoke(workerJob2);
                return;
            case 3:
                DashboardAdapter dashboardAdapter3 = (DashboardAdapter) owner;
                WorkerNotification workerNotification = (WorkerNotification) clickedItem;
                Intrinsics.checkNotNullParameter(dashboardAdapter3, "this$0");
                Intrinsics.checkNotNullParameter(workerNotification, "$n");
                dashboardAdapter3.onItemClick.invoke(workerNotification);
                return;
            case 4:
                PartnerJobsActivity partnerJobsActivity = (PartnerJobsActivity) owner;
                PartnerWorkerJob partnerWorkerJob = (PartnerWorkerJob) clickedItem;
                Intrinsics.checkNotNullParameter(partnerJobsActivity, "this$0");
                Intrinsics.checkNotNullParameter(partnerWorkerJob, "$job");
                // Nothing is accepted until the positive button: Cancel just closes the dialog,
                // and Accept hands the activity and job to ConfirmClickListener. %.0f rounds the
                // wage to whole units using the default locale, so 450.5 shows 451.
                new AlertDialog.Builder(partnerJobsActivity).setTitle("Accept this job?").setMessage(partnerWorkerJob.getTitle() + "\n\nAgreed wage: ₹" + String.format("%.0f", partnerWorkerJob.getWageAmount()) + " " + partnerWorkerJob.getWageUnit() + "\nLocation: " + partnerWorkerJob.getSiteAddress() + "\n\nAccept only if you are available to do this work.").setNegativeButton("Cancel", null).setPositiveButton("Accept", new ConfirmClickListener(partnerJobsActivity, partnerWorkerJob, 0)).show();
                return;
            case 5:
                final VendorCartActivity vendorCartActivity = (VendorCartActivity) owner;
                final String[] strArr = (String[]) clickedItem;
                Intrinsics.checkNotNullParameter(vendorCartActivity, "this$0");
                Intrinsics.checkNotNullParameter(strArr, "$cartItemsRaw");
                EditText editText = vendorCartActivity.etDeliveryAddress;
                // etDeliveryAddress is a late-set field. Reading it before it is set throws
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etDeliveryAddress");
                    throw null;
                }
                final String deliveryAddress = StringsKt.trim(editText.getText().toString()).toString();
                // A blank address stops checkout here: the dialog explains, no cart entries are
                // parsed and no order is launched.
                if (StringsKt.isBlank(deliveryAddress)) {
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(vendorCartActivity);
                    dialogBuilder.setTitle("Delivery Address Required");
                    dialogBuilder.setMessage("Please enter your delivery address before paying, or tap \"Use My Location\" to fill it automatically.");
                    dialogBuilder.setPositiveButton("OK", new DismissClickListener(1));
                    dialogBuilder.show();
                    return;
                }
                // An empty notes field is passed on as an empty string.
                final String specialInstructions = StringsKt.trim(((EditText) vendorCartActivity.findViewById(R.id.etNotes)).getText().toString()).toString();
                // Each raw cart entry has the form "productId:quantity".
                ArrayList arrayList = new ArrayList(strArr.length);
                for (String str : strArr) {
                    Intrinsics.checkNotNull(str);
                    // For example "12:3" becomes VendorCartItem(12, 3). Extra parts after the
                    // second are ignored. An entry without a colon throws
                    // IndexOutOfBoundsException and a non-numeric part throws
                    // NumberFormatException, aborting the whole checkout.
                    List parts = StringsKt.split(str, new String[]{":"}, false, 0);
                    arrayList.add(new VendorCartItem(Integer.parseInt((String) parts.get(0)), Integer.parseInt((String) parts.get(1))));
                }
                final ArrayList arrayList2 = arrayList;
                // The order is placed in the activity's lifecycle scope, so the coroutine is
                // cancelled if the activity is destroyed. The parsed items, address and notes go
                // to PlaceOrderCoroutine.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(vendorCartActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaceOrderCoroutine(vendorCartActivity, arrayList2, deliveryAddress, specialInstructions));
                return;
            case 6:
                VendorChatActivity vendorChatActivity = (VendorChatActivity) owner;
                VendorChatMessage vendorChatMessage = (VendorChatMessage) clickedItem;
                Intrinsics.checkNotNullParameter(vendorChatActivity, "this$0");
                Intrinsics.checkNotNullParameter(vendorChatMessage, "$msg");
                // Passes only the image URL, as the imageUrl extra; the viewer gets nothing else
                // about the message.
                vendorChatActivity.startActivity(new Intent(vendorChatActivity, (Class<?>) ImageViewerActivity.class).putExtra("imageUrl", vendorChatMessage.getImageUrl()));
                return;
            case 7:
                VendorDetailActivity vendorDetailActivity = (VendorDetailActivity) owner;
                String str2 = (String) clickedItem;
                Intrinsics.checkNotNullParameter(vendorDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$shopName");
                // The shop name is the only key handed to the order-history screen, under the
                // extra shopName.
                vendorDetailActivity.startActivity(new Intent(vendorDetailActivity, (Class<?>) VendorOrderHistoryActivity.class).putExtra("shopName", str2));
                return;
            default:
                // Action 8 from shop rows lands here, as does any other unlisted id, so each such
                // listener needs a DashboardAdapter target and a VendorShop item.
                DashboardAdapter shopAdapter = (DashboardAdapter) owner;
                VendorShop vendorShop = (VendorShop) clickedItem;
                Intrinsics.checkNotNullParameter(shopAdapter, "this$0");
                Intrinsics.checkNotNullParameter(vendorShop, "$s");
                shopAdapter.onItemClick.invoke(vendorShop);
                return;
        }
    }
}
