/*
 * Binds a list of VendorOrder objects to order rows. onCreateViewHolder inflates a row and wraps
 * it in an OrderViewHolder, and onBindViewHolder writes the shop name, the formatted total, the
 * date, a coloured status badge and the payment state into it. The list is kept by reference and
 * never changed here, so whoever changes it must notify the adapter.
 */
package com.ixnenia.worker.ui.shop;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnenia.worker.data.models.VendorOrder;

import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class VendorOrderAdapter extends RecyclerView.Adapter {
    public final List orders;
    public VendorOrderAdapter(List list) {
        this.orders = list;
    }
    @Override
    public final int getItemCount() {
        return orders.size();
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
        Object[] args = new Object[1];
        // The list is raw, so each element is cast here, and a non-VendorOrder element throws
        // ClassCastException.
        VendorOrder order = (VendorOrder) this.orders.get(position);
        String shopName = order.getShopName();
        orderViewHolder.shopNameView.setText(shopName);
        args[0] = order.getTotalAmount();
        // The total is formatted in rupees to two decimals, so 250 becomes "₹250.00".
        String total = String.format("\u20b9%.2f", Arrays.copyOf(args, 1));
        orderViewHolder.totalView.setText(total);
        // take keeps at most the first ten characters of orderedAt; a shorter value is shown
        // whole.
        String date = StringsKt.take(order.getOrderedAt(), 10);
        orderViewHolder.dateView.setText(date);
        String status = order.getStatus();
        // The same red is used for "Unpaid" text and for the Cancelled badge text.
        String unpaidColor = "#D32F2F";
        // Status badge colours as (background, text).
        Pair colors;
        // Matching is exact and case-sensitive, and any other status gets the grey pair. A null
        // status makes the String switch throw NullPointerException.
        switch (status) {
            case "Cancelled":
                colors = new Pair("#FFEBEE", "#D32F2F");
                break;
            case "Shipped":
                colors = new Pair("#E3F2FD", "#1565C0");
                break;
            case "Confirmed":
                colors = new Pair("#FFF3E0", "#F57C00");
                break;
            case "Delivered":
                colors = new Pair("#E8F5E9", "#388E3C");
                break;
            default:
                colors = new Pair("#F3F4F6", "#6B7280");
                break;
        }
        String backgroundColor = (String) colors.component1();
        String textColor = (String) colors.component2();
        String status1 = order.getStatus();
        TextView statusView = orderViewHolder.statusView;
        statusView.setText(status1);
        statusView.setTextColor(Color.parseColor(textColor));
        // A new GradientDrawable is built on every bind, with a 20px corner radius for a rounded
        // badge, so recycled rows never share one mutable drawable.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(20.0f);
        gradientDrawable.setColor(Color.parseColor(backgroundColor));
        statusView.setBackground(gradientDrawable);
        // equals is called on the literal, so a null paymentStatus is handled. Only exactly "Paid"
        // shows the green check mark; anything else shows red "Unpaid".
        String payment = "Paid".equals(order.getPaymentStatus()) ? "\u2713 Paid" : "Unpaid";
        TextView paymentView = orderViewHolder.paymentView;
        paymentView.setText(payment);
        paymentView.setTextColor(Color.parseColor("Paid".equals(order.getPaymentStatus()) ? "#388E3C" : unpaidColor));
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed for layout parameters, but attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131427407, viewGroup, false);
        return new OrderViewHolder(view);
    }
}
