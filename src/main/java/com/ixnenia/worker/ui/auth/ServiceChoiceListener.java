/*
 * Handles ticks in a multi-choice services dialog. Each tick or untick maps the row position to
 * that SubCategory's id and adds it to or removes it from temporarySelection. The activity is not
 * touched here.
 */
package com.ixnenia.worker.ui.auth;

import android.content.DialogInterface;

import java.util.List;
import java.util.Set;

import com.ixnenia.worker.data.models.SubCategory;

import kotlin.jvm.internal.Intrinsics;

import util.LogUtils;

public final class ServiceChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final List services;
    public final Set temporarySelection;

    public ServiceChoiceListener(List list, Set set) {
        this.services = list;
        this.temporarySelection = set;
    }

    @Override // android.content.DialogInterface.OnMultiChoiceClickListener
    public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        int defaultValue = RegisterActivity.DEFAULT_VALUE;
        List list = this.services;
        Intrinsics.checkNotNullParameter(list, "$services");
        Intrinsics.checkNotNullParameter(this.temporarySelection, "$temporarySelection");
        // which is the row index, so services must be in the same order as the dialog's rows.
        Integer id = ((SubCategory) list.get(which)).getId();
        if (isChecked) {
            this.temporarySelection.add(id);
            return;
        }
        this.temporarySelection.remove(id);
    }
}
