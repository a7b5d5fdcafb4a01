package com.ixnenia.worker.ui.dashboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.ixnenia.worker.data.models.PartnerWorkerJob;
import com.ixnenia.worker.data.models.VendorCartItem;
import com.ixnenia.worker.data.models.VendorChatMessage;
import com.ixnenia.worker.data.models.VendorShop;
import com.ixnenia.worker.data.models.WorkerJob;
import com.ixnenia.worker.data.models.WorkerJobDetail;
import com.ixnenia.worker.data.models.WorkerNotification;
import com.ixnenia.worker.ui.ImageViewerActivity;
import com.ixnenia.worker.ui.jobs.JobDetailActivity;
import com.ixnenia.worker.ui.partnerjobs.PartnerJobDialogListener;
import com.ixnenia.worker.ui.partnerjobs.PartnerJobsActivity;
import com.ixnenia.worker.ui.profile.DismissClickListener;
import com.ixnenia.worker.ui.shop.PlaceOrderCoroutine;
import com.ixnenia.worker.ui.shop.VendorCartActivity;
import com.ixnenia.worker.ui.shop.VendorChatActivity;
import com.ixnenia.worker.ui.shop.VendorDetailActivity;
import com.ixnenia.worker.ui.shop.VendorOrderHistoryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One listener class serves several screens. actionId decides the branch and the runtime types of
 * target and item, so a mismatched pair fails with ClassCastException only when the view is
 * clicked, not when the listener is built.
 */
public final class DashboardJobClickListener implements View.OnClickListener {

    /** Selects the click action; target and item are interpreted according to it. */
    public final int actionId;
    public final Object target;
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
                h2.b_2.i(dashboardAdapter, "this$0");
                h2.b_2.i(workerJob, "$job");
                dashboardAdapter.onItemClick.invoke(workerJob);
                return;
            case 1:
                JobDetailActivity jobDetailActivity = (JobDetailActivity) owner;
                WorkerJobDetail workerJobDetail = (WorkerJobDetail) clickedItem;
                // ACTION_DIAL opens the dialer with the number filled in and places no call
                // itself.
                jobDetailActivity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + workerJobDetail.getCustomerMobile())));
                return;
            case 2:
                DashboardAdapter dashboardAdapter2 = (DashboardAdapter) owner;
                WorkerJob workerJob2 = (WorkerJob) clickedItem;
                h2.b_2.i(dashboardAdapter2, "this$0");
                h2.b_2.i(workerJob2, "$job");
                dashboardAdapter2.onItemClick.invoke(workerJob2);
                return;
            case 3:
                DashboardAdapter dashboardAdapter3 = (DashboardAdapter) owner;
                WorkerNotification workerNotification = (WorkerNotification) clickedItem;
                h2.b_2.i(dashboardAdapter3, "this$0");
                h2.b_2.i(workerNotification, "$n");
                dashboardAdapter3.onItemClick.invoke(workerNotification);
                return;
            case 4:
                PartnerJobsActivity partnerJobsActivity = (PartnerJobsActivity) owner;
                PartnerWorkerJob partnerWorkerJob = (PartnerWorkerJob) clickedItem;
                h2.b_2.i(partnerJobsActivity, "this$0");
                h2.b_2.i(partnerWorkerJob, "$job");
                // "%.0f" shows the wage with no decimals and rounds half up, e.g. 512.5 becomes
                // "513". Cancel passes a null listener, so it only closes the dialog.
                new AlertDialog.Builder(partnerJobsActivity).setTitle("Accept this job?").setMessage(partnerWorkerJob.getTitle() + "\n\nAgreed wage: ₹" + String.format("%.0f", Arrays.copyOf(new Object[]{partnerWorkerJob.getWageAmount()}, 1)) + " " + partnerWorkerJob.getWageUnit() + "\nLocation: " + partnerWorkerJob.getSiteAddress() + "\n\nAccept only if you are available to do this work.").setNegativeButton("Cancel", null).setPositiveButton("Accept", new PartnerJobDialogListener(partnerJobsActivity, partnerWorkerJob, 0)).show();
                return;
            case 5:
                final VendorCartActivity vendorCartActivity = (VendorCartActivity) owner;
                final String[] strArr = (String[]) clickedItem;
                h2.b_2.i(vendorCartActivity, "this$0");
                h2.b_2.i(strArr, "$cartItemsRaw");
                // If the address field was never assigned, this branch ends in an exception and no
                // order starts.
                EditText editText = vendorCartActivity.etDeliveryAddress;
                if (editText == null) {
                    h2.b_2.Z("etDeliveryAddress");
                    throw null;
                }
                final String deliveryAddress = kotlin.text.w_2.x0(editText.getText().toString()).toString();
                // When the address check fails, the user gets a dialog and the method returns
                // before any cart parsing or ordering.
                if (kotlin.text.w_2.e0(deliveryAddress)) {
                    W1.b_2 dialogBuilder = new W1.b_2(vendorCartActivity);
                    dialogBuilder.j("Delivery Address Required");
                    dialogBuilder.f("Please enter your delivery address before paying, or tap \"Use My Location\" to fill it automatically.");
                    dialogBuilder.i("OK", new DismissClickListener(1));
                    dialogBuilder.e();
                    return;
                }
                final String specialInstructions = kotlin.text.w_2.x0(((EditText) vendorCartActivity.findViewById(2131230975)).getText().toString()).toString();
                // Each raw cart entry has the form "productId:quantity".
                ArrayList arrayList = new ArrayList(strArr.length);
                for (String str : strArr) {
                    h2.b_2.f(str);
                    // Integer.parseInt throws NumberFormatException if either part is not an
                    // integer, which aborts the click before an order is launched. For example,
                    // "12:3" gives 12 and 3.
                    List parts = kotlin.text.w_2.p0(str, new String[]{":"});
                    arrayList.add(new VendorCartItem(Integer.parseInt((String) parts.get(0)), Integer.parseInt((String) parts.get(1))));
                }
                final ArrayList arrayList2 = arrayList;
                // PlaceOrderCoroutine gets the parsed items, the address and the instructions, and
                // onClick returns right after handing them over.
                g2.h_2.z(r1.a_2.k(vendorCartActivity), null, new PlaceOrderCoroutine(vendorCartActivity, arrayList2, deliveryAddress, specialInstructions, null), 3);
                return;
            case 6:
                VendorChatActivity vendorChatActivity = (VendorChatActivity) owner;
                VendorChatMessage vendorChatMessage = (VendorChatMessage) clickedItem;
                h2.b_2.i(vendorChatActivity, "this$0");
                h2.b_2.i(vendorChatMessage, "$msg");
                vendorChatActivity.startActivity(new Intent(vendorChatActivity, (Class<?>) ImageViewerActivity.class).putExtra("imageUrl", vendorChatMessage.getImageUrl()));
                return;
            case 7:
                VendorDetailActivity vendorDetailActivity = (VendorDetailActivity) owner;
                String str2 = (String) clickedItem;
                h2.b_2.i(vendorDetailActivity, "this$0");
                h2.b_2.i(str2, "$shopName");
                vendorDetailActivity.startActivity(new Intent(vendorDetailActivity, (Class<?>) VendorOrderHistoryActivity.class).putExtra("shopName", str2));
                return;
            // Default covers actionId 8 from the shop cards and any unlisted value, which are all
            // treated as a shop click.
            default:
                DashboardAdapter shopAdapter = (DashboardAdapter) owner;
                VendorShop vendorShop = (VendorShop) clickedItem;
                h2.b_2.i(shopAdapter, "this$0");
                h2.b_2.i(vendorShop, "$s");
                shopAdapter.onItemClick.invoke(vendorShop);
                return;
        }
    }
}
