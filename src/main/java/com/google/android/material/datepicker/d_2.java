package com.google.android.material.datepicker;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The app's view binding with eight slots (an app class under a shrunk name). On the dashboard's
 * job card (layout item_active_job): a the card, b address, c code, d due date, e job type,
 * f payment, g status, h title.
 */
public final class d_2 implements ViewBinding {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;

    public d_2(View a, View b, View c, View d, View e, View f, View g, View h) {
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
