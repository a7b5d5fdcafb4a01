/*
 * Routes clicks on a product row back to the owning VendorProductAdapter. One class serves both
 * the add button and the whole row, and actionId tells them apart.
 */
package com.ixnenia.worker.ui.shop;

import android.view.View;

import com.ixnenia.worker.data.models.VendorProduct;

public final class ProductClickListener implements View.OnClickListener {
    public final int actionId;
    public final VendorProductAdapter adapter;
    public final VendorProduct product;
    /**
     * The product is captured when the listener is built, so the adapter creates fresh listeners
     * on every bind to follow the item a recycled row now shows.
     */
    public ProductClickListener(VendorProductAdapter vendorProductAdapter, VendorProduct vendorProduct, int n) {
        this.actionId = n;
        this.adapter = vendorProductAdapter;
        this.product = vendorProduct;
    }
    @Override
    public final void onClick(View p) {
        int action = this.actionId;
        VendorProduct product = this.product;
        VendorProductAdapter vendorProductAdapter = this.adapter;
        // actionId 0, the add button, calls onAddListener; every other value, such as the 1 used
        // for the row, calls onEditListener with the same product.
        switch (action) {
            case 0: {
                vendorProductAdapter.onAddListener.invoke(product);
                return;
            }
            default: {
                vendorProductAdapter.onEditListener.invoke(product);
                return;
            }
        }
    }
}
