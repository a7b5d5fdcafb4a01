package com.ixnenia.worker.ui.auth;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import util.LogUtils;

/**
 * Confirm handler for the services dialog. It rewrites activity.selectedCategoryIds, refreshes the
 * skills text and then dismisses the dialog.
 */
public final class ServiceConfirmListener implements DialogInterface.OnClickListener {
    public final RegisterActivity activity;
    public final List services;
    public final Set temporarySelection;

    public ServiceConfirmListener(RegisterActivity registerActivity, List list, Set set) {
        this.activity = registerActivity;
        this.services = list;
        this.temporarySelection = set;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultValue = RegisterActivity.DEFAULT_VALUE;
        RegisterActivity registerActivity = this.activity;
        h2.b_2.i(registerActivity, "this$0");
        List list = this.services;
        h2.b_2.i(list, "$services");
        Set set = this.temporarySelection;
        h2.b_2.i(set, "$temporarySelection");
        Set set2 = registerActivity.selectedCategoryIds;
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList(kotlin.collections.l_2.R(iterable));
        Iterator it = iterable.iterator();
        if (it.hasNext()) {
            LogUtils.consume(it.next());
            throw null;
        }
        // Removal runs before adding. An id present in both arrayList and temporarySelection
        // therefore ends up selected.
        set2.removeAll(arrayList);
        set2.addAll(set);
        registerActivity.updateSkillsText();
        dialogInterface.dismiss();
    }
}
