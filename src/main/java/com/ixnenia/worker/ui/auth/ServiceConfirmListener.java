/*
 * When the services dialog is confirmed, removes every id found in services from selectedSkillIds
 * and then adds the temporary selection. Ids outside services stay, while ids inside it are
 * replaced by the new choice. The order matters, because adding before removing would drop the new
 * choices again.
 */
package com.ixnenia.worker.ui.auth;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.ixnenia.worker.data.models.SubCategory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import util.LogUtils;

/**
 * Confirm handler for the services dialog. It rewrites activity.selectedSkillIds, refreshes the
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
        Intrinsics.checkNotNullParameter(registerActivity, "this$0");
        List list = this.services;
        Intrinsics.checkNotNullParameter(list, "$services");
        Set set = this.temporarySelection;
        Intrinsics.checkNotNullParameter(set, "$temporarySelection");
        Set set2 = registerActivity.selectedSkillIds;
        Iterable iterable = (Iterable) list;
        // The initial capacity is the size of services, or 10 when it is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((SubCategory) it.next()).getId());
        }
        // With selected {1, 2, 9}, service ids [1, 2, 3] and a temporary set of {3}, removal
        // leaves {9} and adding gives {9, 3}.
        set2.removeAll(arrayList);
        set2.addAll(set);
        registerActivity.updateSkillsText();
        dialogInterface.dismiss();
    }
}
