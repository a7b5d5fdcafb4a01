package com.ixnenia.worker.ui.auth;

import android.content.DialogInterface;

import java.util.List;
import java.util.Set;

import util.LogUtils;

/**
 * Listens to ticks in the services dialog. The which index reads straight from services, so the
 * dialog's items must be in the same order as this list.
 */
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
        h2.b_2.i(list, "$services");
        h2.b_2.i(this.temporarySelection, "$temporarySelection");
        LogUtils.consume(list.get(which));
        if (isChecked) {
            throw null;
        }
        throw null;
    }
}
