/*
 * Looks up the five TextViews of one order row once, when the row is inflated, so
 * VendorOrderAdapter can fill recycled rows without searching the view tree again.
 */
package com.ixnenia.worker.ui.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class OrderViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateView;
    public final TextView paymentView;
    public final TextView shopNameView;
    public final TextView totalView;
    public final TextView statusView;
    /**
     * Each lookup is cast to TextView. An ID missing from the row layout leaves that field null,
     * and a view of another type throws ClassCastException here.
     */
    public OrderViewHolder(View view) {
        super(view);
        this.shopNameView = (TextView) view.findViewById(2131231448);
        this.totalView = (TextView) view.findViewById(2131231374);
        this.dateView = (TextView) view.findViewById(2131231391);
        this.statusView = (TextView) view.findViewById(2131231462);
        this.paymentView = (TextView) view.findViewById(2131231430);
    }
}
