/*
 * Holds one work category: a numeric id, a name and an icon string, and the constructor rejects
 * null for both strings. equals compares all three fields, and hashCode combines all three so
 * equal objects hash alike.
 */
package com.ixnenia.worker.ui.auth;

import kotlin.jvm.internal.Intrinsics;

import util.LogUtils;

public final class RegistrationCategory {
    public final int categoryId;
    public final String name;
    public final String icon;

    public RegistrationCategory(int categoryId, String name, String icon) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.categoryId = categoryId;
        this.name = name;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegistrationCategory)) {
            return false;
        }
        RegistrationCategory registrationCategory = (RegistrationCategory) obj;
        return this.categoryId == registrationCategory.categoryId && Intrinsics.areEqual(this.name, registrationCategory.name) && Intrinsics.areEqual(this.icon, registrationCategory.icon);
    }

    @Override
    public final int hashCode() {
        // The hash starts from the id's hash times 31, mixes in name through LogUtils.mixHash,
        // then adds icon's hash.
        return this.icon.hashCode() + LogUtils.mixHash(this.name, Integer.hashCode(this.categoryId) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RegistrationCategory(categoryId=");
        sb.append(this.categoryId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", icon=");
        return LogUtils.appendTail(sb, this.icon, ")");
    }
}
