/*
 * Shows vendor products as rows and forwards taps to two callbacks supplied by the owner:
 * onAddListener for the add button and onEditListener for the row itself. products starts empty
 * and is public, so the owner fills it and notifies the adapter; nothing in this class adds items.
 */
package com.ixnenia.worker.ui.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnenia.worker.data.models.VendorProduct;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class VendorProductAdapter extends RecyclerView.Adapter {
    /**
     * A raw list whose elements onBindViewHolder casts to VendorProduct.
     */
    public final ArrayList products;
    public final Function1 onAddListener;
    public final Function1 onEditListener;
    public VendorProductAdapter(Function1 addCallback, Function1 editCallback) {
        this.onAddListener = addCallback;
        this.onEditListener = editCallback;
        this.products = new ArrayList();
    }
    @Override
    public final int getItemCount() {
        return this.products.size();
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        VendorProduct product = (VendorProduct) this.products.get(position);
        String name = product.getName();
        holder.nameView.setText(name);
        String description = product.getDescription();
        String descriptionText = description == null ? "" : description;
        TextView descriptionView = holder.descriptionView;
        descriptionView.setText(descriptionText);
        String description1 = product.getDescription();
        // Like the category below, the description is shown only when it is non-null and not
        // blank; otherwise the view is GONE.
        descriptionView.setVisibility(description1 != null && !StringsKt.isBlank(description1) ? 0 : 8);
        // For example, price 30.0 with unit "pc" gives "₹30.00 / pc". A null unit prints as "null"
        // through %s.
        String priceText = String.format("\u20b9%.2f / %s",
                Arrays.copyOf(new Object[]{Double.valueOf(product.getPrice()), product.getUnit()}, 2));
        holder.priceView.setText(priceText);
        String category = product.getCategory();
        String categoryText = category != null ? category : "";
        TextView categoryView = holder.categoryView;
        categoryView.setText(categoryText);
        String category1 = product.getCategory();
        categoryView.setVisibility(category1 != null && !StringsKt.isBlank(category1) ? 0 : 8);
        // stockQty is a nullable Integer, so 0 shows "0 in stock" and only null shows plain "In
        // stock".
        String stockText = product.getStockQty() != null ? product.getStockQty() + " in stock" : "In stock";
        holder.stockView.setText(stockText);
        // New listeners are made on each bind, capturing the product now at this position, so a
        // recycled holder never reports the item it showed before.
        ProductClickListener addClickListener = new ProductClickListener(this, product, 0);
        holder.addButton.setOnClickListener(addClickListener);
        ProductClickListener itemClickListener = new ProductClickListener(this, product, 1);
        holder.itemView.setOnClickListener(itemClickListener);
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131427408, viewGroup, false);
        return new ProductViewHolder(view);
    }
}
