/*
 * Holds a job row's card and eight TextViews, passed in by the caller and kept under the short
 * field names the adapter reads. root and c are the same card, and getRoot returns it.
 */
package com.ixnenia.worker.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** View binding of a job row (layout item_job), under the names the adapter reads: c is the card. */
public final class ItemJobBinding implements ViewBinding {
    public final MaterialCardView root;
    public final MaterialCardView c;
    public final TextView e;
    public final TextView q;
    public final TextView r;
    public final TextView s;
    public final TextView t;
    public final TextView u;
    public final TextView v;
    public final TextView w;

    public ItemJobBinding(MaterialCardView root, TextView address, TextView code, TextView due, TextView payment,
            TextView priority, TextView status, TextView title, TextView type) {
        this.root = root;
        this.c = root;
        // Fields take the parameters by position: e gets address, q code, r due, s payment, t
        // priority, u status, v title and w type. All of them are TextViews, so a swapped argument
        // still compiles.
        this.e = address;
        this.q = code;
        this.r = due;
        this.s = payment;
        this.t = priority;
        this.u = status;
        this.v = title;
        this.w = type;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
