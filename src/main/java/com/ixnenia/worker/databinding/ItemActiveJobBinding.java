/*
 * Stores eight views of a job card as plain View fields, filled through the public constructor by
 * whoever builds the card. getRoot returns a, so the caller must pass the card's top view first.
 */
package com.ixnenia.worker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the dashboard's job card (layout item_active_job): a the card, b address, c code, d due date, e job type,
 * f payment, g status, h title.
 */
public final class ItemActiveJobBinding implements ViewBinding {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;

    public ItemActiveJobBinding(View a, View b, View c, View d, View e, View f, View g, View h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Override
    public View getRoot() {
        return a;
    }
}
