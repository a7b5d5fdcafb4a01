/*
 * Holds a notification row's card and four TextViews in mutable public fields, with no
 * constructor, so whoever creates it assigns each field afterwards. getRoot returns a as it
 * stands, which is null until a is set.
 */
package com.ixnenia.worker.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** View binding of a notification row (layout item_notification): a the card, b body, c type, d title, e date. */
public final class ItemNotificationBinding implements ViewBinding {
    public MaterialCardView a;
    public TextView b;
    public TextView c;
    public TextView d;
    public TextView e;

    @Override
    public View getRoot() {
        return a;
    }
}
